/*
 * Draws one unfilled circle outline with a 4-pixel stroke at a settable center and radius, keeping
 * the color in its Paint. The setters only store values and do not invalidate, so callers must
 * request the redraw themselves.
 */
package net.garvotro.mobile.chatbot.e;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Build;
import android.view.View;

public class CircleView extends View
{
  private float radius = 100;

  private final PointF center;
  private final Paint paint = new Paint();

  public CircleView(Context context)
  {
    super(context);

    paint.setAntiAlias(false);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(4);
    paint.setAlpha(60);
    paint.setDither(false);

    center = new PointF();
  }

  public void setCenter(float x, float y)
  {
    this.center.x = x;
    this.center.y = y;
  }

  /**
   * Returns the live PointF rather than a copy, so changing it moves the circle.
   */
  public PointF getCenter()
  {
    return this.center;
  }

  public int getColor()
  {
    return paint.getColor();
  }

  public float getRadius()
  {
    return radius;
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    // Below Lollipop the view draws nothing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      canvas.drawCircle(center.x, center.y, radius, paint);
    }
  }

  public void setColor(int color)
  {
    paint.setColor(color);
  }

  public void setRadius(float radius)
  {
    this.radius = radius;
  }
}
