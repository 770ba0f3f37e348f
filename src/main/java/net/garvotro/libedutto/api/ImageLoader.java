/*
 * Loads images into ImageView widgets through Glide, either from local files or from the server's
 * file endpoint addressed by a file UUID. Server loads build the URL in createRequest, append a
 * width and height taken from the view's laid-out size or from the caller, and send the stored
 * session as a Cookie header. The WhenLaidOut entry points defer the load through a layout
 * listener when the view has no width yet and neither dimension is WRAP_CONTENT, showing the
 * placeholder meanwhile. Both internal loaders follow one pattern: a missing source with a
 * placeholder shows only the placeholder, otherwise placeholder, thumbnail, blur and listener
 * options are set before into(), and any exception is logged and falls back to the placeholder.
 */
package net.garvotro.libedutto.api;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;

import net.garvotro.libedutto.config.ServerConfig;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.TextFormatter;

import java.io.File;

/**
 * Glide 이미지 조회를 위한 클래스
 */
public class ImageLoader {
    /**
     * Shared tag for the debug and exception logs written by every method here.
     */
    private static final String logTag = ImageLoader.class.getSimpleName();

    // =============================================================================================
    // Utilities
    // =============================================================================================

    private static com.bumptech.glide.DrawableRequestBuilder<com.bumptech.glide.load.model.GlideUrl> requestSized(String imagePath, ImageView imgView) {
        // The size suffix stays empty unless the view already has a positive width and a positive
        // height, in which case the server is asked for an image of the view's size; a 300x200
        // view yields "&w=300&h=200", while an unmeasured view requests the file with no size
        // parameters.
        String addThumbnail = "";

        if (imgView.getWidth() > 0 && imgView.getHeight() > 0) {
            String width = "&w=" + imgView.getWidth();

            addThumbnail = width + "&h=" + imgView.getHeight();
        }

        return createRequest(imagePath, imgView, addThumbnail);
    }

    /**
     * Builds the size suffix from caller-supplied dimensions instead of the view; each positive
     * value is added independently and truncated to int, so width 120.7 with height 0 gives
     * "&w=120" and width 0 with height 150 gives "&h=150".
     */
    private static com.bumptech.glide.DrawableRequestBuilder<com.bumptech.glide.load.model.GlideUrl> requestWithSize(String imagePath, ImageView imgView, float width, float height)
    {
        String addThumbnail = "";

        if (width > 0)
            addThumbnail = "&w=" + (int) width;
        if (height > 0)
            addThumbnail = addThumbnail + "&h=" + (int) height;

        return createRequest(imagePath, imgView, addThumbnail);
    }

    /**
     * Shared end of both size builders: the suffix is appended right after the fileUuid query
     * parameter, so it must be empty or start with "&". The returned builder has no target yet;
     * callers add options and then call into().
     */
    private static com.bumptech.glide.DrawableRequestBuilder<com.bumptech.glide.load.model.GlideUrl> createRequest(String imagePath, ImageView imgView, String thumbnailSize) {
        String imgFullPath = ServerConfig.getFrtUrl() + "/cmm/eco/fil/File/file.mob?fileUuid=" + imagePath
                + thumbnailSize;
        AppLog.logDebug(logTag, "imagePath = " + imgFullPath + " >>> " + imgView.getMeasuredWidth());

        // header 설정하기위해 session 붙여주기
        SessionManager session = SessionManager.getInstance(imgView.getContext());
        String strSession = session.getSession();
        // The session value is sent as the raw Cookie header; a blank session is replaced with a
        // fixed non-empty value so the header always carries something.
        if( TextFormatter.isBlank(strSession) )strSession = "emptySession";

        // GlideUrl carries the headers with the request, while Glide builds its cache key from the
        // URL string, so the same fileUuid and size share one cache entry whatever the cookie.
        com.bumptech.glide.load.model.GlideUrl glideUrl = new com.bumptech.glide.load.model.GlideUrl(imgFullPath,
                new com.bumptech.glide.load.model.LazyHeaders.Builder()
                        .addHeader("Cookie", strSession)
                        .build());

        // SOURCE caches the downloaded original data on disk rather than resized results; Glide is
        // bound to the view's context, so the request follows that context's lifecycle.
        return Glide.with(imgView.getContext()).load(glideUrl)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE);
    }

    /**
     * When the image exceeds the view in both dimensions, the view size is returned as is.
     * Otherwise one image side is kept and the other is rescaled to the view's aspect ratio,
     * chosen by the view's longer side: a 100x80 image in a 400x200 view gets height 200*100/400 =
     * 50, giving 100x50; in a 200x400 view the width becomes 200*80/400 = 40, giving 40x80. A
     * square view leaves the image size unchanged.
     */
    public static ScaledSize fitSize(float imgWidth, float imgHeight, float viewWidth, float viewHeight) {
        float width = imgWidth, height = imgHeight;
        if (imgHeight > viewHeight && imgWidth > viewWidth) {
            width = viewWidth;
            height = viewHeight;
        } else if (viewWidth > viewHeight) {
            height = (viewHeight * imgWidth) / viewWidth;
        } else if (viewHeight > viewWidth) {
            width = (viewWidth * imgHeight) / viewHeight;
        }

        return new ScaledSize(width, height);
    }

    /**
     * Plain holder for the pair returned by fitSize; its fields are public and mutable.
     */
    public static class ScaledSize {
        public float width, height;
        public ScaledSize(float width, float height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Loads at once when the view already has a width or either layout dimension is WRAP_CONTENT,
     * because a wrap-content view takes its size from the loaded content. Otherwise the
     * placeholder is shown and the load waits for a layout pass.
     */
    public static void loadFileWhenLaidOut(final File file, final float thumbnailSize, final int placeholderRes, final ImageView imgView, final boolean isBlurred) {
        if (imgView.getWidth() > 0 || imgView.getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT
                || imgView.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            loadFileInternal(file, thumbnailSize, placeholderRes, imgView, isBlurred);
        } else {
            // the layout hasn't still laid out, so wait until it's laid out
            imgView.setImageResource(placeholderRes);
            imgView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Starts the load only on a layout whose previous bounds were all zero, as on
                    // the first layout of a view that had no bounds; later relayouts with non-zero
                    // old bounds do not reload.
                    if (oldLeft == 0 && oldTop == 0 && oldRight == 0 && oldBottom == 0) {
                        loadFileInternal(file, thumbnailSize, placeholderRes, imgView, isBlurred);
                    }
                }
            });
        }
    }

    /**
     * Glide 라이브러리를 활용하여, 파일을 ImageView에 바인딩합니다.
     *
     * @param file     이미지를 표시할 파일
     * @param imgView  이미지를 조회 할 ImageView
     */
    public static void loadFile(final File file, final ImageView imgView) {
        // Local file with no thumbnail pass, no placeholder and no blur, deferred until layout
        // when needed.
        loadFileWhenLaidOut(file,0, 0, imgView, false);
    }

    /**
     * Glide 라이브러리를 활용하여, 파일을 ImageView에 바인딩합니다.
     *
     * @param file     이미지를 표시할 파일
     * @param imgView  이미지를 조회 할 ImageView
     */
    private static void loadFileInternal(final File file, final float thumbnailSize, final int placeholderRes, final ImageView imgView, final boolean isBlurred) {
        try {
            // A null file with a placeholder shows only the placeholder; otherwise the file is
            // passed to Glide as its path string.
            if (file == null && placeholderRes > 0) {
                imgView.setImageResource(placeholderRes);
            } else {
                com.bumptech.glide.DrawableRequestBuilder<String> request = Glide.with(imgView.getContext())
                        .load(file.getPath())
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE);
                if (placeholderRes > 0) {
                    request.placeholder(placeholderRes);
                }
                // The thumbnail multiplier first loads a reduced copy, for example 0.25 shows a
                // quarter-size version while the full image loads; zero or a negative value skips
                // it.
                if (0.f < thumbnailSize) {
                    request.thumbnail(thumbnailSize);
                }
                if (isBlurred) {
                    request.bitmapTransform(new Transformation[]{new app.blur.BlurTransformation(imgView.getContext())});
                }
                request.into(imgView);
            }
        } catch (Exception ex) {
            // Any failure while building or starting the request is logged and, when a placeholder
            // exists, the placeholder is shown instead of the image.
            AppLog.logException(logTag, ex);
            if (placeholderRes > 0) {
                imgView.setImageResource(placeholderRes);
            }
        }
    }

    /**
     * Glide 라이브러리를 활용하여, 서버의 내부 이미지를 ImageView에 바인딩합니다.
     *
     * @param urlInternal 서버의 내부 이미지 URL
     * @param imgView     이미지를 조회 할 ImageView
     */
    @SuppressWarnings("unused")
    public static void loadImage(final String urlInternal, final ImageView imgView) {
        // Server image with no placeholder, thumbnail or blur; it waits for layout so that the
        // view size can be sent to the server.
        loadImageWhenLaidOut(urlInternal, 0, 0, imgView, false);
    }

    /**
     * Glide 라이브러리를 활용하여, 서버의 내부 이미지를 ImageView에 바인딩합니다.
     *
     * @param urlInternal   서버의 내부 이미지 URL
     * @param imgView       조회하고자 하는 ImageView
     * @param placeholderRes 조회가 되지 않을때 보여줄 이미지 리소스
     */
    public static void loadImageWithPlaceholder(String urlInternal, ImageView imgView, int placeholderRes) {
        // The placeholder shows while waiting for layout, and also when the UUID is blank or
        // loading fails.
        loadImageWhenLaidOut(urlInternal, 0.0f, placeholderRes, imgView, false);
    }

    public static void loadImageSized(String urlInternal, ImageView imgView, int placeholderRes, float actualWidth, float actualHeight) {
        // Uses caller-given dimensions instead of the view size, so there is no wait for layout;
        // passing 0 for both falls back to whatever size the view has now.
        loadImageSizedWithListener(urlInternal, imgView, placeholderRes, actualWidth, actualHeight, null);
    }
    public static void loadImageSizedWithListener(String urlInternal, ImageView imgView, int placeholderRes, float actualWidth, float actualHeight, com.bumptech.glide.request.RequestListener listener) {
        // A non-null listener is attached to the Glide request to observe load success or failure;
        // thumbnail and blur are always off on this path.
        loadImageInternal(urlInternal, 0, placeholderRes, imgView, false, actualWidth, actualHeight, listener);
    }

    /**
     * Unlike the other server loaders, this one loads the given URL unchanged, with no size
     * suffix, no placeholder and the session sent as stored; a blank URL does nothing. asBitmap
     * decodes to a static bitmap, so an animated image shows only one frame.
     */
    public static void loadImageWithSession(String url, ImageView imgView) {
        if(!TextFormatter.isBlank(url)) {
            SessionManager session = SessionManager.getInstance(imgView.getContext());
            String    strSession = session.getSession();
            com.bumptech.glide.load.model.GlideUrl glideUrl = new com.bumptech.glide.load.model.GlideUrl(url,
                    new com.bumptech.glide.load.model.LazyHeaders.Builder()
                            .addHeader("Cookie", strSession)
                            .build());
            Glide.with(imgView.getContext()).load(glideUrl).asBitmap().into(imgView);
        }
    }

    /**
     * Same deferral rule as loadFileWhenLaidOut, but here the view size matters: once laid out,
     * requestSized reads the width and height and asks the server for that size.
     */
    public static void loadImageWhenLaidOut(final String urlInternal, final float thumbnailSize, final int placeholderRes, final ImageView imgView, final boolean isBlurred) {
        if (imgView.getWidth() > 0 || imgView.getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT
                || imgView.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            AppLog.logDebug(logTag, "load : " + imgView.getWidth() + " // " + imgView.getLayoutParams().width + " // " + imgView.getLayoutParams().height);
            loadImageInternal(urlInternal, thumbnailSize, placeholderRes, imgView, isBlurred, 0, 0, null);
        } else {
            // the layout hasn't still laid out, so wait until it's laid out
            try {
                imgView.setImageResource(placeholderRes);
                imgView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                        // Loads on a layout whose previous width or height was zero or less, which
                        // includes the first layout; the new size is already set on the view when
                        // this runs, so requestSized can read it.
                        if (oldRight - oldLeft <= 0 || oldBottom - oldTop <= 0) {
                            AppLog.logDebug(logTag, " onLayoutChange : " + left + ", " + top + ", " + right + ", " + bottom + ", " + oldLeft + ", " + oldTop + ", " + oldRight + ", " + oldBottom);
                            loadImageInternal(urlInternal, thumbnailSize, placeholderRes, imgView, isBlurred, 0, 0, null);
                        }
                    }
                });
            } catch (Exception ex)
            {

            }
        }
    }

    private static void loadImageInternal(String urlInternal, float thumbnailSize, int placeholderRes, ImageView imgView, boolean isBlurred, float actualWidth, float actualHeight, com.bumptech.glide.request.RequestListener listener) {
        try {
            // A blank UUID with a placeholder shows only the placeholder.
            if (TextFormatter.isBlank(urlInternal) && placeholderRes > 0) {
                imgView.setImageResource(placeholderRes);
            } else {
                com.bumptech.glide.DrawableRequestBuilder<com.bumptech.glide.load.model.GlideUrl> request;
                // Both dimensions at zero mean the caller gave none, so the view size is used; any
                // non-zero value switches to the caller's size, for example (0, 150) sends only
                // "&h=150".
                if (actualWidth == 0 && actualHeight == 0)
                    request = requestSized(urlInternal, imgView);
                else
                    request = requestWithSize(urlInternal, imgView, actualWidth, actualHeight);

                if (placeholderRes > 0) {
                    request.placeholder(placeholderRes);
                }
                if (0.f < thumbnailSize) {
                    request.thumbnail(thumbnailSize);
                }
                if (isBlurred) {
                    request.bitmapTransform(new Transformation[]{new app.blur.BlurTransformation(imgView.getContext())});
                }

                // The listener is optional and must be attached before into(), since into() starts
                // the request.
                if(listener != null)
                    request.listener(listener);

                request.into(imgView);
            }
        } catch (Exception ex) {
            AppLog.logException(logTag, ex);
            if (placeholderRes > 0) {
                imgView.setImageResource(placeholderRes);
            }
        }
    }
}
