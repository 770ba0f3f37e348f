/*
 * Provides a chatbot background that either loops large, fading circle waves or, on small screens
 * and older Android versions, shows a static drawable. Waves and smaller pulsing rings each run
 * from a Handler whose Runnable reposts itself and steps through parallel constant tables of
 * position, size, delay and color. The state field records which loop is active, so pause and
 * resume can restart the same one. speedUp raises speedFactor for rings only, and a 500 ms timer
 * sets it back to 1. setSmallWaveTarget must be called before startRings, or no rings start.
 */
package net.garvotro.mobile.chatbot.e;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.mobile.chatbot.d.CircleMoveAnimation;

public class WaveLayout extends FrameLayout
{
    private static final int colorBlue  = Color.parseColor("#4877ff");
    private static final int colorTeal  = Color.parseColor("#28A8B5");

    /**
     * The wave tables are parallel and indexed by waveIndex, and waveDelays sets where the index
     * wraps, so all six tables need the same length. X and Y are fractions of the screen size, so
     * Y values above 1 place the center below the bottom edge.
     */
    private static final float[] waveXFractions = {.86f,.05f, .86f, .16f, .86f, .86f, .86f, .16f, .86f, .05f, .86f, .16f};
    private static final float[] waveYFractions = {.95f, 1.17f ,.95f, 1.16f, 1.19f,.95f,.95f, 1.16f, .95f, 1.17f, .95f, 1.16f};
    /**
     * Half the width plus half the height becomes the target radius; e.g. entry 0 gives 1320.5 +
     * 924 = 2244.5 pixels.
     */
    private static final float[] waveWidths     = {2641,3056,2127,2748,3821,2641,3056,2498,2641,3056,2127,3821};
    private static final float[] waveHeights    = {1848,1833,1276,2125,1910,1848,1528,1250,1848,1528,1276,1910};
    private static final int[]   waveDelays     = {0,600,500,800,400,1000,1000,1000,600,800,500,1000};
    private static final int[]   waveColors     = {colorTeal,colorBlue,colorBlue,colorBlue,colorBlue, colorTeal, colorBlue, colorBlue,colorTeal,colorBlue,colorBlue,colorBlue};

    /**
     * ringIndex also picks one of the three ring view slots, so each ring table needs exactly
     * three entries.
     */
    private static final int[]   ringIntervals     = {500,300,1000};
    private static final int[]   ringDurations     = {1500,1000,800};
    private static final int[]   ringRadii     = {300,300,350};

    /**
     * These are static, so all instances share them and each initialization overwrites them.
     */
    private static int screenWidth,screenHeight;

    private RelativeLayout  waveContainer,ringContainer;
    private RelativeLayout smallWaveTarget;

    public WaveLayout(Context context)
    {
        super(context);
        initViews();
    }

    /**
     * Wave slots are reused by index modulo 5. Swapping in an empty array makes addWave return at
     * once and stops startWaves from starting.
     */
    private CircleView[] ringViews = new CircleView[3];
    private CircleView[] waveViews = new CircleView[5];
    private View staticBackground;
    /**
     * running guards against a second wave loop being started on top of the first.
     */
    private boolean animated,running;
    /**
     * 0 means idle, 1 waves and 2 rings.
     */
    private int state;

    private Handler waveHandler;
    private Runnable waveRunnable;
    private int waveIndex = 0;

    private Handler ringHandler;
    private Runnable ringRunnable;
    private int ringIndex = 0;

    /**
     * Ring durations and intervals are divided by this factor, so values above 1 make rings
     * faster.
     */
    private float speedFactor = 1;

    /**
     * Only onFinish matters: speed returns to normal 500 ms after the most recent start.
     */
    private final CountDownTimer speedTimer = new CountDownTimer(500, 1)
    {
        @Override
        public void onTick(long millisUntilFinished)
        {

        }

        @Override
        public void onFinish()
        {
            speedFactor = 1;
        }
    };

    /**
     * The slot is reset to radius 400 at the origin, and its radius then grows toward the target
     * while it fades in and out. Both fades start together and their alphas multiply; e.g. a 4000
     * ms duration gives a 2000 ms fade-in and a 4000*4/7 = 2285 ms fade-out.
     */
    private void addWave(final float originX, final float originY, float waveHalfWidth, float waveHalfHeight, int waveColor, int duration, final int index)
    {
        if (waveViews.length == 0)
        {
            return;
        }

        if (waveViews[index%waveViews.length] == null)
        {
            waveViews[index%waveViews.length] = new CircleView(getContext());
        }
        final CircleView waveView = waveViews[index%waveViews.length];
        waveView.setColor(waveColor);
        waveView.setCenter(originX, originY);
        waveView.setRadius(400);
        if (waveView.getParent() == null)
        {
            // Inserting at index 0 places each new wave behind the views already shown.
            waveContainer.addView(waveView,0);
        }

        AnimationSet openSet = new AnimationSet(true);

        float targetRadius = waveHalfWidth+waveHalfHeight;
        CircleMoveAnimation animation = new CircleMoveAnimation(waveView, originX, originY, targetRadius);
        animation.setInterpolator(AnimationUtils.loadInterpolator(getContext(), android.R.anim.decelerate_interpolator));
        animation.setDuration(duration);
        openSet.addAnimation(animation);

        AlphaAnimation alphaAnimationIn 	= new AlphaAnimation(0.0f, 1.0f);
        AlphaAnimation alphaAnimationOut 	= new AlphaAnimation(1.0f, 0.0f);

        alphaAnimationIn.setInterpolator(AnimationUtils.loadInterpolator(getContext(), android.R.anim.decelerate_interpolator));
        alphaAnimationOut.setInterpolator(AnimationUtils.loadInterpolator(getContext(),  android.R.anim.accelerate_interpolator));
        alphaAnimationIn.setDuration(duration/2);
        openSet.addAnimation(alphaAnimationIn);
        alphaAnimationOut.setDuration(duration*4/7);
        openSet.addAnimation(alphaAnimationOut);


        openSet.setAnimationListener(new AnimationListener()
        {
            public void onAnimationStart(Animation animation){ }

            public void onAnimationRepeat(Animation animation){ }
            public void onAnimationEnd(Animation animation)
            {
                // Detaching the view here lets the slot be added again the next time its index
                // comes round.
                waveContainer.removeView(waveView);
            }
        });

        waveView.startAnimation(openSet);
    }

    /**
     * Each index keeps its own ring view. The color is set only when the view is first created, so
     * later color arguments for that slot are ignored.
     */
    private void addRing(float originX, float originY, float radius, int color, final int index)
    {
        CircleView ringView;
        if (ringViews[index] == null)
        {
            ringView = new CircleView(getContext());
            ringViews[index] = ringView;
            ringViews[index].setColor(color);
        }
        else
        {
            ringView = ringViews[index];
        }
        ringView.setCenter(originX, originY);
        ringView.setRadius(150);
        if (ringView.getParent() == null)
        {
            ringContainer.addView(ringView,0);
        }

        AnimationSet openSet = new AnimationSet(true);

        AlphaAnimation alphaAnimationOut = new AlphaAnimation(1.0f, 0.0f);

        // e.g. index 0 at speedFactor 1.8 lasts (int)(1500 / 1.8) = 833 ms.
        int duration = (int)(ringDurations[index]/speedFactor);

        CircleMoveAnimation animation = new CircleMoveAnimation(ringView, originX, originY, radius);
        animation.setInterpolator(AnimationUtils.loadInterpolator(getContext(), android.R.anim.linear_interpolator));
        animation.setDuration(duration);
        openSet.addAnimation(animation);

        // The fade-in and fade-out are linear and span the same time, so their product t*(1-t)
        // peaks at a quarter opacity halfway through.
        AlphaAnimation alphaAnimationIn 	= new AlphaAnimation(0.0f, 1.0f);
        alphaAnimationIn.setInterpolator(AnimationUtils.loadInterpolator(getContext(), android.R.anim.linear_interpolator));
        alphaAnimationIn.setDuration(duration);
        openSet.addAnimation(alphaAnimationIn);

        alphaAnimationOut.setInterpolator(AnimationUtils.loadInterpolator(getContext(),  android.R.anim.linear_interpolator));
        alphaAnimationOut.setDuration(duration);
        openSet.addAnimation(alphaAnimationOut);

        final CircleView listenerRing = ringView;
        openSet.setAnimationListener(new AnimationListener()
        {
            public void onAnimationStart(Animation animation)
            {
            }

            public void onAnimationRepeat(Animation animation){ }
            public void onAnimationEnd(Animation animation)
            {
                ringContainer.removeView(listenerRing);
            }
        });

        ringView.startAnimation(openSet);
    }

    private void initViews()
    {
        // Animation is used only when DisplayUtil reports a width over 700 and the device runs
        // Lollipop or later.
        animated = DisplayUtil.getScreenWidth(getContext())>700 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        if (getContext() != null)
        {
            waveContainer = new RelativeLayout(getContext());
            ringContainer = new RelativeLayout(getContext());
            this.addView(waveContainer);
            this.addView(ringContainer);

            if (!animated)
            {
                staticBackground = new View(getContext());
                staticBackground.setBackgroundResource(R.drawable.chatbot_bg_static);
                waveContainer.addView(staticBackground);
            }

            screenWidth = getResources().getDisplayMetrics().widthPixels;
            screenHeight = getResources().getDisplayMetrics().heightPixels;
        }

        // These handlers bind to the looper of the constructing thread, which is where the loops
        // run.
        ringHandler = new Handler();
        waveHandler = new Handler();
    }

    /**
     * In animated mode the loop starts only once. Each run adds the wave for waveIndex, takes its
     * delay, advances the index (wrapping after the last entry) and reposts itself, and the first
     * wave is added immediately. If setup throws, the layout switches to static mode for the rest
     * of its life.
     */
    public void startWaves()
    {
        waveContainer.setVisibility(View.VISIBLE);

        if (!animated)
        {
            staticBackground.setVisibility(View.VISIBLE);
        }
        else try
        {
            if (!running && waveViews.length > 0)
            {
                running = true;

                state = 1;
                waveIndex = 0;
                waveRunnable = new Runnable()
                {
                    @Override
                    public void run()
                    {
                        addWave(screenWidth * waveXFractions[waveIndex],
                                screenHeight * waveYFractions[waveIndex],
                                waveWidths[waveIndex]/2,
                                waveHeights[waveIndex]/2,
                                waveColors[waveIndex],
                                4000,
                                waveIndex);

                        // The delay is read before the index moves, so it is the wait that follows
                        // this wave.
                        int wait = waveDelays[waveIndex];
                        if (waveIndex >= waveDelays.length-1)
                        {
                            waveIndex = 0;
                        }
                        else
                        {
                            waveIndex++;
                        }
                        waveHandler.postDelayed(waveRunnable,wait);
                    }
                };
                waveRunnable.run();
            }
        }
        catch (Exception e)
        {
            animated = false;

            staticBackground = new View(getContext());
            staticBackground.setBackgroundResource(R.drawable.chatbot_bg_static);
            waveContainer.addView(staticBackground);
            staticBackground.setVisibility(View.VISIBLE);
        }
    }

    /**
     * In static mode this only hides the background. In animated mode it stops reposting, detaches
     * all waves and replaces the slot array so the next start creates fresh views. If waves are
     * not running it returns early, leaving visibility and state unchanged.
     */
    public void stopWaves()
    {
        if (!animated)
        {
            staticBackground.setVisibility(View.GONE);
        }
        else if (!running)
        {
            return;
        }
        else
        {
            running = false;
            waveHandler.removeCallbacks(waveRunnable);
            waveContainer.removeAllViews();

            waveViews = new CircleView[5];
        }
        waveContainer.setVisibility(View.GONE);

        state = 0;
    }

    public void release()
    {
        stopWaves();

        if (animated)
        {
            // An empty slot array keeps startWaves from restarting after release.
            waveViews = new CircleView[0];
        }

        if (waveContainer.getParent() != null)
        {
            this.removeView(waveContainer);
        }
    }

    /**
     * stopRings runs first, so a restart never stacks two ring loops. Without a target it returns
     * there, leaving state at 0.
     */
    public void startRings()
    {
        if (animated)
        {
            stopRings();
            if (smallWaveTarget == null)
            {
                return;
            }
            state = 2;

            ringContainer.setVisibility(View.VISIBLE);

            ringIndex = 0;
            ringRunnable = new Runnable()
            {
                @Override
                public void run()
                {
                    float smallWaveX = smallWaveTarget.getX();
                    // The ring is centered on the target, using its position inside its parent
                    // plus half its measured size.
                    float smallWaveY = smallWaveTarget.getY()+smallWaveTarget.getMeasuredHeight()/2;
                    addRing(smallWaveX+smallWaveTarget.getMeasuredWidth()/2,
                            smallWaveY,
                            ringRadii[ringIndex],
                            colorBlue,
                            ringIndex);

                    // e.g. an interval of 1000 at speedFactor 1.8 waits (int)(1000 / 1.8) = 555
                    // ms.
                    int wait = (int)(ringIntervals[ringIndex]/speedFactor);
                    if (ringIndex >= ringIntervals.length-1)
                    {
                        ringIndex = 0;
                    }
                    else
                    {
                        ringIndex++;
                    }
                    ringHandler.postDelayed(ringRunnable,wait);
                }
            };
            ringRunnable.run();
        }
    }

    /**
     * Repeated calls step the factor 1 -> 1.8 -> 2.6 -> 3, and it stays at 3 after that.
     * Restarting the timer on each call delays the reset until 500 ms after the last call.
     */
    public void speedUp()
    {
        if (animated)
        {
            if ((speedFactor+0.5f) > 3)
            {
                speedFactor = 3;
            }
            else
            {
                speedFactor += 0.8;
            }
            speedTimer.cancel();
            speedTimer.start();
        }
    }

    /**
     * Ring views stay attached here; clearRings removes them first.
     */
    public void stopRings()
    {
        if (animated)
        {
            ringContainer.setVisibility(View.GONE);
            ringHandler.removeCallbacks(ringRunnable);

            state = 0;
        }
    }

    public void clearRings()
    {
        if (animated)
        {
            ringContainer.removeAllViews();
            stopRings();
        }
    }

    /**
     * The stop methods set state to 0, so the value is restored afterwards for resume to read.
     */
    public void pause()
    {
        if (state == 1)
        {
            stopWaves();
            state = 1;
        }
        else if (state == 2)
        {
            stopRings();
            state = 2;
        }
    }

    public void resume()
    {
        if (state == 1)
        {
            startWaves();
        }
        else if (state == 2)
        {
            startRings();
        }
    }

    /**
     * In static mode the target is never stored.
     */
    public void setSmallWaveTarget(RelativeLayout smallWaveTarget)
    {
        if (animated)
        {
            this.smallWaveTarget = smallWaveTarget;
        }
    }
}
