/*
 * Turns a flat comment list into a two-level ExpandableListView: top-level comments are groups and
 * their replies are children, and each group is expanded as it is drawn. setComments resets the
 * items, and buildComments converts each CmsCntsCmmtMvo into a CommentItem, hanging a reply under
 * the item added just before it when the ids match. Group and child rows share bindChild, which
 * fills the common views, decides whether the owner's edit button shows, sizes an attached image
 * and covers hidden or deleted comments. User actions go out through CommentListener as group and
 * child positions, with -1 as the child position when the action is on a group row.
 */
package net.garvotro.mobile.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvotro.cms.biz.ctm.mvo.CmsCntsCmmtMvo;
import com.garvotro.ptl.rwd.rwd.mvo.RewardWinnerCmmtMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.api.SessionManager;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.ui.drawable.CircleImageDrawable;

/**
 * 사용자 댓글 목록을 표시하는 ExpandableListView의 데이터 관리한다.
 *
 */
public class CommentListAdapter2 extends BaseExpandableListAdapter {

    private Context context;
    private CommentListener listener;
    /**
     * Fixed at construction. It enables the group row click and the edit button for the user's own
     * comments; when false, the reply area of group rows is hidden.
     */
    private final boolean editable;

    private LayoutInflater inflater;
    /**
     * Top-level comments in display order, each holding its own replies, so a group position
     * indexes this list and a child position then indexes that item's getReplies.
     */
    private List<CommentItem> items = new ArrayList<>();

    /**
     * @param context 시스템의 전역 정보에 접근하기 위한 인스턴스
     * @param editable 댓글을 수정할 수 있는지 아닌지 여부
     * @param listener 댓글 삭제 또는 수정 시, 사용자에 의해 선택된 댓글을 전달하기 위한 이벤트 처리자
     */
    public CommentListAdapter2(Context context, boolean editable, CommentListener listener) {
        super();

        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(this.context);

        this.editable = editable;
    }

    /**
     * 표시할 댓글 정보를 설정한다.
     *
     * @param comments 목록 중 댓글 하나를 나타내는 도메인 모델 객체의 리스트
     */
    public void setComments(List comments) {
        // Clears first, so unlike a direct buildComments call the result holds only the new
        // comments. No notification is sent; the caller must call notifyDataSetChanged.
        this.items.clear();

        buildComments(comments);
    }


    /**
     * 댓글을 리스트에 추가한다.
     * @param comments 목록 중 댓글 하나를 나타내는 도메인 모델 객체의 리스트
     */
    public final void buildComments(List comments) {
        // Null or empty input leaves the current items unchanged.
        if(comments == null || comments.isEmpty())
            return;

        // Only the first element's class picks the branch, so a list that mixes types would throw
        // ClassCastException inside the loop.
        if(comments.get(0) instanceof CmsCntsCmmtMvo) {
            for(CmsCntsCmmtMvo comment: (List<CmsCntsCmmtMvo>)comments) {
                //댓글
                if(comment.getLvFgr() == null || comment.getLvFgr() <= 1) {
                    this.items.add(new CommentItem(comment));

                    //대댓글
                } else {
                    // A reply attaches only to the most recently added top-level item, and only
                    // when that item's id equals the reply's upper id; otherwise it is dropped.
                    // The input must therefore list each comment directly followed by its replies.
                    // For [A id 10, B upper 10, C upper 11], A gets B and C is not kept.
                    if(!this.items.isEmpty()) {
                        if(this.items.get(this.items.size() - 1).getCommentId() != null
                            && comment.getUpperCntsCmmtNid() != null
                            && Objects.equals(this.items.get(this.items.size() - 1)
                                .getCommentId(), comment.getUpperCntsCmmtNid())) {
                            (this.items.get(this.items.size() - 1)).getReplies()
                                .add(new CommentItem(comment));
                        }
                    }
                }
            }
        } else if(comments.get(0) instanceof RewardWinnerCmmtMvo) {
            for(RewardWinnerCmmtMvo comment : (List<RewardWinnerCmmtMvo>)comments) {
                // TODO 미구현 영역
            }
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return items.get(groupPosition).getReplies().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Unboxes the reply's Integer id, so a null id throws here.
        return items.get(groupPosition).getReplies().get(childPosition).getCommentId();
    }

    @Override
    public View getChildView(final int groupPosition,final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final ChildViewHolder vh;
        if(convertView == null) {
            vh = new ChildViewHolder();

            // Child rows use their own layout and a ChildViewHolder, which adds the divider to the
            // shared views.
            convertView = inflater.inflate(R.layout.item_common_comment_child, null);
            vh.profileImage = (CircleImageDrawable)convertView.findViewById(R.id.common_comment_profileimageview);
            vh.userNameView = (TextView)convertView.findViewById(R.id.common_comment_usernm);
            vh.dateView = (TextView)convertView.findViewById(R.id.common_comment_regdtm);
            vh.contentView = (TextView)convertView.findViewById(R.id.common_comment_contents);
            vh.groupView = (TextView)convertView.findViewById(R.id.common_comment_group);
            vh.modifyButton = convertView.findViewById(R.id.common_comment_modibtn);
            vh.attachImage = (ImageView) convertView.findViewById(R.id.image_attach);
            vh.divider = convertView.findViewById(R.id.view_comment_divider);
            vh.hiddenMessageView = (TextView) convertView.findViewById(R.id.tv_not_show_msg);
            vh.coverView = convertView.findViewById(R.id.view_cover_hidden);
            convertView.setTag(vh);
        } else {
            vh = (ChildViewHolder)convertView.getTag();
        }

        bindChild(groupPosition, childPosition, vh,
            items.get(groupPosition).getReplies().get(childPosition));

        // Only the last reply of a group turns the divider on.
        if(childPosition == items.get(groupPosition).getReplies().size() - 1) {
            vh.divider.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return items.get(groupPosition).getReplies().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Unboxes the top-level comment's Integer id, so a null id throws here.
        return items.get(groupPosition).getCommentId();
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        final GroupViewHolder vh;
        if(convertView == null) {
            vh = new GroupViewHolder();

            convertView = inflater.inflate(R.layout.item_common_comment_group, null);
            vh.profileImage = (CircleImageDrawable)convertView.findViewById(R.id.common_comment_profileimageview);
            vh.userNameView = (TextView)convertView.findViewById(R.id.common_comment_usernm);
            vh.dateView = (TextView)convertView.findViewById(R.id.common_comment_regdtm);
            vh.contentView = (TextView)convertView.findViewById(R.id.common_comment_contents);
            vh.groupView = (TextView)convertView.findViewById(R.id.common_comment_group);
            vh.modifyButton = convertView.findViewById(R.id.common_comment_modibtn);
            vh.attachImage = (ImageView)convertView.findViewById(R.id.image_attach);
            vh.replyLayout = (LinearLayout)convertView.findViewById(R.id.layout_register_reply);
            vh.replyCountView = (TextView)convertView.findViewById(R.id.tv_reply_count);
            vh.hiddenMessageView = (TextView) convertView.findViewById(R.id.tv_not_show_msg);
            vh.coverView = convertView.findViewById(R.id.view_cover_hidden);

            convertView.setTag(vh);
        } else {
            vh = (GroupViewHolder)convertView.getTag();
        }

        final CommentItem item = items.get(groupPosition);
        // Passing -1 as the child position makes the edit, delete and image listeners report this
        // group's own comment.
        bindChild(groupPosition, -1, vh, item);

        // A group row click is passed on only for a visible comment, so hidden or deleted comments
        // never trigger onGroupClick.
        if(editable) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null && isVisible(item)) {
                        listener.onGroupClick(groupPosition);
                    }
                }
            });
        } else {
            vh.replyLayout.setVisibility(View.GONE);
        }

        //댓글 개수 설정
        String replyCountStr = "";
        // A null or zero count shows an empty label. Any other count is formatted by
        // TextFormatter.integerToStringOr with an empty fallback.
        if(item.getReplyCount() == null || item.getReplyCount() == 0) {
            replyCountStr = "";
        } else {
            replyCountStr = TextFormatter.integerToStringOr(item.getReplyCount(), "");
        }

        vh.replyCountView.setText(replyCountStr);

        //그룹은 항상 펼친 상태로 표시
        ((ExpandableListView) parent).expandGroup(groupPosition);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Binds the views that both layouts share from one CommentItem. Listeners are set again on
     * every bind, so a recycled row reports the positions of the item it now shows.
     */
    private void bindChild(final int groupPosition, final int childPosition, final CommentViewHolder vh,
                           final CommentItem item) {
        //댓글 뷰 데이터 setting
        vh.modifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu(v, groupPosition, childPosition);
            }
        });

        SessionManager session = SessionManager.getInstance(context);
        // The edit button shows only when editing is allowed, the session's user id matches the
        // comment's user id, and the comment is neither hidden nor deleted.
        if(editable && session.getUserNid() == item.getUserId() && isVisible(item)) {
            vh.modifyButton.setVisibility(View.VISIBLE);
        } else {
            vh.modifyButton.setVisibility(View.GONE);
        }

        ImageLoader.loadImageWithPlaceholder(item.getPhotoUuid(), vh.profileImage,
            R.drawable.info_ico_profile_default);
        vh.userNameView.setText(item.getUserName());
        // The stored update date is passed through DisplayUtil.formatDate before display.
        vh.dateView.setText(DisplayUtil.formatDate(item.getUpdateDate()));
        vh.contentView.setText(item.getContent());
        vh.groupView.setText(item.getGroupName());

        //첨부 이미지 표시 처리
        if(!TextUtils.isEmpty(item.getImageUuid())) {
            // The size comes from ImageLoader.fitSize, bounded by a 150dp square and given the
            // image's stored width and height. The layout params are changed and a layout is
            // requested before loading, so the row reserves that space and the image is loaded at
            // the same size.
            ImageLoader.ScaledSize size
                = ImageLoader.fitSize(
                    DisplayUtil.dpToPx(150, context), DisplayUtil.dpToPx(150, context),
                    item.getImageWidth(), item.getImageHeight()
            );

            vh.attachImage.getLayoutParams().width = (int) size.width;
            vh.attachImage.getLayoutParams().height = (int) size.height;
            vh.attachImage.requestLayout();
            ImageLoader.loadImageSizedWithListener(item.getImageUuid(), vh.attachImage, 0, size.width,
                size.height, null);

            vh.attachImage.setVisibility(View.VISIBLE);
        } else {
            // Without an image the view is hidden, and both the resource and the bitmap are
            // cleared, so a recycled row does not show the previous comment's picture.
            vh.attachImage.setVisibility(View.GONE);
            vh.attachImage.setImageResource(0);
            vh.attachImage.setImageBitmap(null);
        }

        // The image click goes to the listener even for a group row, with childPosition -1 in that
        // case.
        vh.attachImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onImageClick(groupPosition, childPosition);
                }
            }
        });

        //댓글 가리는 뷰를 터치 방지 설정
        vh.coverView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch on the cover, so the comment's views below
                // cannot be tapped while it is shown.
                return true;
            }
        });

        //댓글 숨기기 설정 처리
        if("N".equals(item.getExposed())) {
            // Admin hiding (exposed "N") is checked before the deleted mark (lower-exists "Y").
            // Either case shows the cover with its message and hides the attachment, overriding
            // the visibility set above; otherwise the cover is removed.
            vh.hiddenMessageView.setText(R.string.content_msg_comment_admin_hide);
            vh.coverView.setVisibility(View.VISIBLE);
            vh.attachImage.setVisibility(View.GONE);
        } else if ("Y".equals(item.getLowerExists())) {
            vh.hiddenMessageView.setText(R.string.content_msg_comment_deleted);
            vh.coverView.setVisibility(View.VISIBLE);
            vh.attachImage.setVisibility(View.GONE);
        } else {
            vh.coverView.setVisibility(View.GONE);
        }
    }

    /**
     * 수정 및 삭제가 가능한 메뉴를 표시한다.
     *
     * @param anchor 메뉴를 표시할 기준 대상이 되는 뷰
     * @param groupPosition 선택한 대상이 상위 수준에 속해있는 경우, 그리고 하위 수준에 속해 있는 경우 가지는 각각의 리스트 항목 위치
     * @param childPosition 대상이 하위 수준에 속해 있는 경우, 하위 수준 리스트 중 몇 번째 항목인지 나타내는 리스트 항목의 위치
     */
    private void showMenu(View anchor, int groupPosition, int childPosition) {
        // A new popup and layout are built on every call, so no popup state carries over between
        // menus.
        LayoutInflater li = LayoutInflater.from(context);
        View popup = li.inflate(R.layout.view_comment_menu, null);
        final PopupWindow popupWindow = new PopupWindow(popup, ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);

        final int[] location = new int[2];
        // The anchor's screen position places the popup: x is the anchor's right edge minus 82dp
        // and y is its top. An anchor at x 600 and 48px wide, on a screen where 82dp is 246px,
        // gives x 402.
        anchor.getLocationOnScreen(location);

        View btnEdit = popup.findViewById(R.id.common_comment_modibtn_edit);
        View btnDel = popup.findViewById(R.id.common_comment_modibtn_del);

        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the listener runs, and the positions captured when
                // the menu opened are passed on unchanged.
                popupWindow.dismiss();

                if(listener != null) {
                    listener.onEdit(groupPosition, childPosition);
                }
            }
        });

        btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

                if(listener != null) {
                    listener.onDelete(groupPosition, childPosition);
                }
            }
        });

        // A background drawable together with setOutsideTouchable lets a touch outside the popup
        // dismiss it. setFocusable lets the popup take focus and key events such as back.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY,
            location[0] + anchor.getWidth() - (int) DisplayUtil.dpToPx(82, context),
            location[1]);
    }

    /**
     * 댓글을 표시하기 위한 데이터를 묶는다.
     */
    public class CommentItem {
        /**
         * Values are copied from the CmsCntsCmmtMvo once at construction; only the replies list
         * changes afterwards, and buildComments is what fills it.
         */
        private final Integer commentId;
        private final Integer userId;
        private final String photoUuid;
        private final String userName;
        private final String updateDate;
        private final String content;
        private final String groupName;
        private final String imageUuid;
        private final Integer replyCount;
        private final Integer imageWidth;
        private final Integer imageHeight;
        /**
         * Compared with "Y" to show a comment as deleted.
         */
        private final String lowerExists;
        /**
         * Compared with "N" to show a comment as hidden by an administrator.
         */
        private final String exposed;
        private final Integer upperCommentId;

        /**
         * Stays empty for replies, because buildComments only adds replies to top-level items.
         */
        private List<CommentItem> replies;

        public CommentItem(CmsCntsCmmtMvo comment) {
            this.commentId = comment.getCntsCmmtNid();
            this.userId = comment.getUserNid();
            this.photoUuid = comment.getUserPhotoUuid();
            this.userName = comment.getUserNm();
            this.updateDate = comment.getUpdDtm();
            this.content = comment.getCmmtCont();
            this.groupName = comment.getJbgpNm();
            this.replies = new ArrayList<>();
            this.imageUuid = comment.getCmmtImgUuid();
            this.replyCount = comment.getReplyCnt();
            this.imageWidth = comment.getCmmtImgWidth();
            this.imageHeight = comment.getCmmtImgHeight();
            this.lowerExists = comment.getLowerLvExstYn();
            this.exposed = comment.getCmmtEsprYn();
            this.upperCommentId = comment.getUpperCntsCmmtNid();
        }

        public Integer getUserId() {
            return this.userId;
        }

        public String getPhotoUuid() {
            return this.photoUuid;
        }

        public String getUserName() {
            return this.userName;
        }

        public String getUpdateDate() {
            return this.updateDate;
        }

        public String getContent() {
            return this.content;
        }

        public String getGroupName() {
            return this.groupName;
        }

        /**
         * Returns the live list rather than a copy; buildComments adds replies to it directly.
         */
        public List<CommentItem> getReplies() {
            return this.replies;
        }

        public Integer getCommentId() { return this.commentId; }

        public Integer getReplyCount() {
            return this.replyCount;
        }

        public String getImageUuid() {return this.imageUuid; }

        public Integer getImageWidth() {
            return this.imageWidth;
        }

        public Integer getImageHeight() {
            return this.imageHeight;
        }

        public String getLowerExists() { return this.lowerExists; }

        public String getExposed() { return this.exposed; }
    }


    /**
     * ExpandableListView의 그룹 레이아웃의 뷰홀더
     *
     */
    private class  GroupViewHolder extends CommentViewHolder {
        /**
         * Hidden on bind when the adapter is not editable.
         */
        LinearLayout replyLayout;
        TextView replyCountView;
    }

    /**
     * ExpandableListView의 자식 레이아웃의 뷰홀더
     *
     */
    private class ChildViewHolder extends CommentViewHolder {
        /**
         * Turned visible only for the last reply of a group.
         */
        View divider;
    }

    /**
     * 양쪽 레이아웃에 공통으로 가지는 UI 요소들을 묶은 뷰홀더
     *
     */
    private class CommentViewHolder {
        ImageView profileImage;
        TextView userNameView;
        TextView dateView;
        TextView contentView;
        TextView groupView;
        /**
         * Opens the edit and delete popup through showMenu; shown only for the current user's
         * visible comments.
         */
        View modifyButton;
        ImageView attachImage;

        TextView hiddenMessageView;
        /**
         * Covers the row for hidden or deleted comments and consumes touches on it.
         */
        View coverView;
    }

    /**
     * 댓글의 수정 및 삭제 등의 이벤트를 처리하기 위한 이벤트 정의 및 처리를 위한 콜백
     *
     */
    public interface CommentListener {
        /**
         * Called for a click on a visible comment's group row, and only when the adapter is
         * editable.
         */
        public void onGroupClick(int groupPosition);
        /**
         * childPosition is -1 when the chosen comment is a group row.
         */
        public void onEdit(int groupPosition, int childPosition);
        public void onDelete(int groupPosition, int childPosition);
        public void onImageClick(int groupPosition, int childPosition);
    }

    /**
     * Mirrors the two cover checks in bindChild: a comment counts as visible unless exposed is "N"
     * or lower-exists is "Y", so null values count as visible.
     */
    private boolean isVisible(CommentItem item) {
        return !"N".equals(item.getExposed()) && !"Y".equals(item.getLowerExists());
    }
}
