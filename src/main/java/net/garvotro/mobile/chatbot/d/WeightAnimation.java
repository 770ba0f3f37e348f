/*
 * Animates a view's LinearLayout weight from a start value to an end value, so its share of the
 * parent's space grows or shrinks. The view must already carry LinearLayout.LayoutParams, because
 * each frame casts them to that type.
 */
package net.garvotro.mobile.chatbot.d;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public class WeightAnimation extends Animation
{
  private final float startWeight;
  private final float weightDelta;
  private final View view;

  public WeightAnimation(View view, float startWeight, float endWeight)
  {
    this.startWeight = startWeight;
    this.weightDelta = endWeight - startWeight;
    this.view = view;
  }

  @Override
  protected void applyTransformation(float progress, Transformation transformation)
  {
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
    // e.g. start 1 and end 3 give a delta of 2, so progress 0.25 sets the weight to 1.5.
    layoutParams.weight = startWeight + weightDelta * progress;
    view.setLayoutParams(layoutParams);
  }

  /**
   * Returning true tells the framework that the animation changes layout bounds.
   */
  @Override
  public boolean willChangeBounds()
  {
    return true;
  }
}
