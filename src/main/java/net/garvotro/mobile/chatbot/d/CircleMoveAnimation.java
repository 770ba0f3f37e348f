/*
 * Animates a CircleView's center and radius linearly from the values read at construction to a
 * target center and radius, writing them back on each frame and invalidating the view so it
 * redraws. The start center is copied into its own PointF, so later changes to the view's center
 * object do not move the start point.
 */
package net.garvotro.mobile.chatbot.d;

import android.graphics.PointF;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import net.garvotro.mobile.chatbot.e.CircleView;

public class CircleMoveAnimation extends Animation
{
  private final CircleView circle;

  private final PointF startCenter;
  private final float startRadius;

  private final PointF endCenter;
  private final float endRadius;

  public CircleMoveAnimation(CircleView circle, float centerX, float centerY, float targetRadius)
  {
    this.circle = circle;

    this.startCenter = new PointF(circle.getCenter().x, circle.getCenter().y);
    this.startRadius = circle.getRadius();

    this.endCenter = new PointF(centerX, centerY);
    this.endRadius = targetRadius;
  }

  @Override
  protected void applyTransformation(float ratio, Transformation transformation)
  {
    float currentX = interpolate(startCenter.x, endCenter.x, ratio);
    float currentY = interpolate(startCenter.y, endCenter.y, ratio);
    circle.setCenter(currentX, currentY);

    float nextRadius = interpolate(startRadius, endRadius, ratio);
    circle.setRadius(nextRadius);

    // setCenter and setRadius do not redraw the view on their own, so the redraw has to be
    // requested here.
    circle.invalidate();
  }

  /**
   * Linear blend where ratio 0 gives start and 1 gives end; e.g. start 150, end 300 and ratio 0.5
   * give 150 + 150 * 0.5 = 225.
   */
  private float interpolate(float start, float end, float ratio)
  {
    float diff = end - start;
    return start + diff * ratio;
  }
}
