/*
 * Binds community posts from a shared list into RecyclerView rows. onCreateViewHolder inflates one
 * row layout wrapped in a PostHolder, and onBindViewHolder fills in author, text, counters and
 * theme colors, then passes the images to bindImages. Long bodies are shortened by bindContent
 * after the text view has been laid out. Image slots load only at their first pre-draw, so their
 * measured size can be passed to ImageLoader. Taps on the row, comment area, see-more text and
 * images all go through openDetail, which needs cmtInfo to be non-null; attachment taps go to the
 * supplied listener, and like taps go to the fragment.
 */
package net.garvotro.mobile.renewalcommunity.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotro.cmm.eco.fil.mvo.FileMvo;
import com.garvotro.ptl.lms.chn.mvo.ChnHomeCmtMvo;
import com.garvotro.ptl.lms.chn.mvo.ChnHomePostMvo;
import com.scic3.ciw.sess.R;

import java.util.List;

import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.renewalcommunity.activity.RenewalCommunityDetailActivity;
import net.garvotro.mobile.renewalcommunity.list.RenewalCommunityListFragment;
import net.garvotro.mobile.ui.drawable.CircleImageDrawable;

public class CommunityPostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Looks up every view of a row once when the row is created, so binding does not repeat
     * findViewById calls.
     */
    private static class PostHolder extends RecyclerView.ViewHolder {

        CircleImageDrawable avatar;
        TextView nameText;
        TextView jbgpText;
        TextView deptText;
        TextView orgText;
        TextView dateText;

        TextView noticeIcon;
        TextView titleText;
        TextView contentText;
        TextView seeMoreText;

        LinearLayout imageLayout;

        ImageView attachIcon;
        TextView attachText;
        TextView viewCountText;

        ImageView commentIcon;
        TextView commentText;

        ImageView favIcon;
        TextView favText;

        LinearLayout attachLayout;
        LinearLayout commentLayout;
        LinearLayout likeLayout;

        ImageView bottomPadding;
        LinearLayout layout;

        PostHolder(View view) {
            super(view);

            avatar = (CircleImageDrawable) view.findViewById(R.id.item_community_default_image);
            nameText = (TextView) view.findViewById(R.id.item_community_default_name);
            jbgpText = (TextView) view.findViewById(R.id.item_community_default_jbgp);
            deptText = (TextView) view.findViewById(R.id.item_community_default_dept);
            orgText = (TextView) view.findViewById(R.id.item_community_default_org);
            dateText = (TextView) view.findViewById(R.id.item_community_default_date);

            noticeIcon = (TextView) view.findViewById(R.id.community_notice_icon);
            titleText = (TextView) view.findViewById(R.id.community_title);
            contentText = (TextView) view.findViewById(R.id.community_content);
            seeMoreText = (TextView) view.findViewById(R.id.community_see_more);

            imageLayout = (LinearLayout) view.findViewById(R.id.community_image_layout);

            attachIcon = (ImageView) view.findViewById(R.id.item_community_default_attachicon);
            attachText = (TextView) view.findViewById(R.id.item_community_default_attachtext);
            viewCountText = (TextView) view.findViewById(R.id.item_community_default_view_cnt_text);

            commentIcon = (ImageView) view.findViewById(R.id.community_post_list_comment_icon);
            commentText = (TextView) view.findViewById(R.id.item_community_default_commenttext);

            favIcon = (ImageView) view.findViewById(R.id.item_community_default_favicon);
            favText = (TextView) view.findViewById(R.id.item_community_default_favtext);

            attachLayout = (LinearLayout) view.findViewById(R.id.item_community_attach_layout);
            commentLayout = (LinearLayout) view.findViewById(R.id.item_community_comment_layout);
            likeLayout = (LinearLayout) view.findViewById(R.id.item_community_like_layout);

            bottomPadding = (ImageView) view.findViewById(R.id.item_community_bottom_padding);
            layout = (LinearLayout) view.findViewById(R.id.community_layout);
        }
    }

    /**
     * Receives the post whose attachment area was tapped.
     */
    public interface OnPostClickListener {
        void onPostClick(ChnHomePostMvo post);
    }

    private final Context context;
    private final List<ChnHomePostMvo> posts;
    /**
     * Public and not final, so it can be replaced after construction; openDetail reads it at tap
     * time, so taps use the current value.
     */
    public ChnHomeCmtMvo cmtInfo;
    /**
     * Used both to start the detail screen for a result and to add or remove likes.
     */
    private final RenewalCommunityListFragment fragment;
    /**
     * Chooses between the course and program drawables and colors for the like state and the
     * notice tag.
     */
    private final boolean courseTheme;
    private OnPostClickListener postClickListener;

    public CommunityPostAdapter(Context context, List<ChnHomePostMvo> posts, ChnHomeCmtMvo cmtInfo, RenewalCommunityListFragment fragment, boolean courseTheme, OnPostClickListener postClickListener) {
        this.context = context;
        this.posts = posts;
        this.cmtInfo = cmtInfo;
        this.fragment = fragment;
        this.courseTheme = courseTheme;
        this.postClickListener = postClickListener;
    }

    /**
     * Passes the post, the cmtNid and the user auth code of cmtInfo as extras, and starts the
     * activity through the fragment so the fragment receives the result for request code 703.
     */
    private void openDetail(ChnHomePostMvo post) {
        Intent intent = new Intent(context, RenewalCommunityDetailActivity.class);
        intent.putExtra("community_write_pstsMvo", post);
        intent.putExtra("community_cmt_nid", cmtInfo.getCmtNid());
        intent.putExtra("community_write_user_type", cmtInfo.getUserAuthCd());
        fragment.startActivityForResult(intent, 703);
    }

    /**
     * Rebuilds the image area for each bind, because a recycled holder may still contain the grid
     * of a different post.
     */
    private void bindImages(final ChnHomePostMvo post, final PostHolder holder) {
        final List<FileMvo> files = post.getImgFileList();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Clears views inflated by an earlier bind before a new grid is added.
        holder.imageLayout.removeAllViewsInLayout();

        View v = null;
        int size = files.size();
        // The layout matches the file count up to five; six or more files reuse the five-slot
        // layout, with a cover over the last slot.
        switch (size) {
            // With no files, a layout is still inflated but the container stays GONE, because the
            // block below runs only for a non-empty list.
            case 0:
                holder.imageLayout.setVisibility(View.GONE);
                v = inflater.inflate(R.layout.item_renewal_community_image_one, holder.imageLayout);
                break;
            case 1:
                v = inflater.inflate(R.layout.item_renewal_community_image_one, holder.imageLayout);
                break;
            case 2:
                v = inflater.inflate(R.layout.item_renewal_community_image_two, holder.imageLayout);
                break;
            case 3:
                v = inflater.inflate(R.layout.item_renewal_community_image_three, holder.imageLayout);
                break;
            case 4:
                v = inflater.inflate(R.layout.item_renewal_community_image_four, holder.imageLayout);
                break;
            case 5:
                v = inflater.inflate(R.layout.item_renewal_community_image_five, holder.imageLayout);
                break;
            case 6:
                // 6장 이상일때도 5장만 보여줌
                v = inflater.inflate(R.layout.item_renewal_community_image_five, holder.imageLayout);
                break;
            default:
                v = inflater.inflate(R.layout.item_renewal_community_image_five, holder.imageLayout);
                break;
        }

        // Makes the container visible again, since an earlier bind of this holder may have hidden
        // it.
        if (!files.isEmpty() && v != null) {
            holder.imageLayout.setVisibility(View.VISIBLE);

            // Each slot from one to five is filled only when that many files exist; for example,
            // three files fill slots 1 to 3.
            if (size >= 1) {
                final ImageView imageOne = (ImageView) v.findViewById(R.id.divide_image_1);
                imageOne.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Loading happens at pre-draw, so the slot's laid-out width and height are
                        // the requested size.
                        ImageLoader.loadImageSized(files.get(0).getFileUuid(), imageOne, 0, imageOne.getWidth(), imageOne.getHeight());
                        imageOne.getViewTreeObserver().removeOnPreDrawListener(this);
                        return false;
                    }
                });
            }

            if (size >= 2) {
                final ImageView imageTwo = (ImageView) v.findViewById(R.id.divide_image_2);
                imageTwo.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        ImageLoader.loadImageSized(files.get(1).getFileUuid(), imageTwo, 0, imageTwo.getWidth(), imageTwo.getHeight());
                        imageTwo.getViewTreeObserver().removeOnPreDrawListener(this);
                        return false;
                    }
                });
            }

            if (size >= 3) {
                final ImageView imageThree = (ImageView) v.findViewById(R.id.divide_image_3);
                imageThree.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        ImageLoader.loadImageSized(files.get(2).getFileUuid(), imageThree, 0, imageThree.getWidth(), imageThree.getHeight());
                        imageThree.getViewTreeObserver().removeOnPreDrawListener(this);
                        return false;
                    }
                });
            }

            if (size >= 4) {
                final ImageView imageFour = (ImageView) v.findViewById(R.id.divide_image_4);
                imageFour.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        ImageLoader.loadImageSized(files.get(3).getFileUuid(), imageFour, 0, imageFour.getWidth(), imageFour.getHeight());
                        imageFour.getViewTreeObserver().removeOnPreDrawListener(this);
                        return false;
                    }
                });
            }

            // With exactly five files, the "+N" cover over the fifth slot is hidden.
            if (size >= 5) {
                v.findViewById(R.id.divide_cover_layout).setVisibility(View.GONE);

                final ImageView imageFive = (ImageView) v.findViewById(R.id.divide_image_5);
                imageFive.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        ImageLoader.loadImageSized(files.get(4).getFileUuid(), imageFive, 0, imageFive.getWidth(), imageFive.getHeight());
                        imageFive.getViewTreeObserver().removeOnPreDrawListener(this);
                        return false;
                    }
                });
            }

            // With six or more files, the cover is shown with N = size - 4; for example, eight
            // files show "+4".
            if (size >= 6) {
                v.findViewById(R.id.divide_cover_layout).setVisibility(View.VISIBLE);

                final ImageView imageFive = (ImageView) v.findViewById(R.id.divide_image_5);
                TextView coverText = (TextView) v.findViewById(R.id.divide_plus_text);
                coverText.setText("+".concat(TextFormatter.integerToStringOr(size - 4, "0")));

                // A second pre-draw listener is added to the fifth slot, this one requesting
                // files.get(5), after the one already added for files.get(4) when size >= 5.
                imageFive.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        ImageLoader.loadImageSized(files.get(5).getFileUuid(), imageFive, 0, imageFive.getWidth(), imageFive.getHeight());
                        imageFive.getViewTreeObserver().removeOnPreDrawListener(this);
                        return false;
                    }
                });
            }
        }

        // A tap anywhere in the image area opens the detail screen for this post.
        holder.imageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetail(post);
            }
        });
    }

    /**
     * Reads the text already set on contentText, so it must run after the content is bound; it
     * cuts the text to 150 characters plus "..." and shows see-more only when the text is longer
     * than 150; for example, a 200-character body keeps its first 150 characters.
     */
    private void bindContent(PostHolder holder) {
        final String content = holder.contentText.getText().toString();
        if (content.length() > 150) {
            holder.seeMoreText.setVisibility(View.VISIBLE);
            holder.contentText.setText(content.substring(0, 150).concat("..."));
        } else {
            holder.seeMoreText.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder customViewHolder, final int position) {
        // The post is fetched by position even if the holder is not a PostHolder.
        final ChnHomePostMvo post = posts.get(position);

        // Every holder comes from onCreateViewHolder, which only creates PostHolder instances.
        if (customViewHolder instanceof PostHolder) {
            final PostHolder holder = (PostHolder) customViewHolder;

            // The default profile drawable is used as the placeholder while the avatar loads.
            ImageLoader.loadImageWithPlaceholder(post.getRegUserPrfUuid(), holder.avatar, R.drawable.profile_default);
            holder.nameText.setText(TextFormatter.emptyIfBlank(post.getRegUserNm()));
            holder.jbgpText.setText(TextFormatter.emptyIfBlank(post.getRegUserJbgpNm()));
            holder.deptText.setText(TextFormatter.emptyIfBlank(post.getRegUserBlngNm()));
            holder.orgText.setText(TextFormatter.emptyIfBlank(post.getRegUserOrgNm()));
            holder.dateText.setText(DisplayUtil.formatDate(TextFormatter.emptyIfBlank(post.getRegDtm())));

            holder.noticeIcon.setText(TextFormatter.emptyIfBlank(post.getBrdNm()));
            holder.titleText.setText(TextFormatter.emptyIfBlank(post.getTitle()));

            holder.contentText.setText(TextFormatter.emptyIfBlank(post.getCont()));
            // Calls size() on the attachment list, so getAttFileList must not return null.
            holder.attachText.setText(TextFormatter.integerToStringOr(post.getAttFileList().size(), "0"));
            holder.commentText.setText(TextFormatter.integerToStringOr(post.getCmmtCnt(), "0"));
            holder.favText.setText(TextFormatter.integerToStringOr(post.getGoodCnt(), "0"));

            // The post id is stored as a tag on the title view.
            holder.titleText.setTag(post.getPstsNid());
            holder.viewCountText.setText(TextFormatter.integerToStringOr(post.getViewCnt(), "0"));

            // A width of 0 means the view has not been laid out yet, so bindContent waits for the
            // next pre-draw; a recycled, already laid-out view is trimmed at once.
            if (holder.contentText.getWidth() == 0) {
                holder.contentText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        bindContent(holder);
                        holder.contentText.getViewTreeObserver().removeOnPreDrawListener(this);
                        return false;
                    }
                });
            } else {
                bindContent(holder);
            }

            // Comparing against the constant "Y" treats a null flag as not liked.
            if ("Y".equals(post.getMyGoodYn())) {
                if (courseTheme) {
                    holder.favIcon.setImageResource(R.drawable.course_community_btn_like_on);
                    holder.favText.setTextColor(context.getResources().getColor(R.color.course_main));
                } else {
                    holder.favIcon.setImageResource(R.drawable.community_btn_like_on);
                    holder.favText.setTextColor(context.getResources().getColor(R.color.program_main));
                }
            } else {
                holder.favIcon.setImageResource(R.drawable.community_btn_like_off);
                holder.favText.setTextColor(context.getResources().getColor(R.color.black_opa_50));
            }

            // Replaces the like count set above, capping the display; for example, 1200 shows as
            // "999+" and 12 shows as "12".
            if(post.getGoodCnt() > 999) {
                holder.favText.setText("999+");
            } else {
                holder.favText.setText(String.valueOf(post.getGoodCnt()));
            }

            if (courseTheme) {
                holder.noticeIcon.setBackgroundResource(R.drawable.course_community_tag_9);
                holder.noticeIcon.setTextColor(context.getResources().getColor(R.color.course_main));
            } else {
                holder.noticeIcon.setBackgroundResource(R.drawable.program_community_tag_9);
                holder.noticeIcon.setTextColor(context.getResources().getColor(R.color.program_main));
            }

            // Only the last row shows the bottom padding; the else branch resets it on recycled
            // holders.
            if (position == posts.size() - 1) {
                holder.bottomPadding.setVisibility(View.VISIBLE);
            } else {
                holder.bottomPadding.setVisibility(View.GONE);
            }

            // Attachment taps go to the external listener instead of openDetail.
            holder.attachLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    postClickListener.onPostClick(post);
                }
            });

            holder.commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDetail(post);
                }
            });

            // The liked flag is read at tap time, so the fragment is asked to delete the like if
            // the post is currently liked, and to insert one otherwise.
            holder.likeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("Y".equals(post.getMyGoodYn())) {
                        fragment.deleteGood(post);
                    } else {
                        fragment.insertGood(post);
                    }
                }
            });

            holder.seeMoreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDetail(post);
                }
            });

            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDetail(post);
                }
            });

            // Images are bound last, after the text and listeners, for every bind.
            bindImages(post, holder);
        }
    }

    /**
     * One row layout serves every position, whatever the viewType.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PostHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_renewal_community_list_default, parent, false));
    }
}
