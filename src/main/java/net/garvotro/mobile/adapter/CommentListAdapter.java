/*
 * Shows comments from two different server models in one ListView by copying each into a shared
 * CommentItem form; updateComments picks the model from the type of the first element. getView
 * reuses row views through a ViewHolder stored in the row's tag, fills photo, name, date, content
 * and group, and shows the menu button only on comments whose user id equals the session user's.
 * That button opens a popup whose edit and delete actions report the row position to the
 * CommentActionListener.
 */
package net.garvotro.mobile.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvotro.cms.biz.ctm.mvo.CmsCntsCmmtMvo;
import com.garvotro.ptl.rwd.rwd.mvo.RewardWinnerCmmtMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.api.SessionManager;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.mobile.ui.drawable.CircleImageDrawable;

public class CommentListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final Context context;
    private final List<CommentItem> comments = new ArrayList<>();
    private final CommentActionListener listener;

    public interface CommentActionListener {

        void onEdit(int position);

        void onDelete(int position);
    }

    /**
     * The raw List may hold either supported comment model; updateComments converts it.
     */
    public CommentListAdapter(Context context, List comments, CommentActionListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        updateComments(comments);
    }

    /**
     * Places the popup at the anchor's screen top, with x set to the anchor's left edge plus its
     * width minus DisplayUtil.dpToPx(82); for an anchor at x 600 px and 48 px wide with that
     * conversion giving 164, the popup's x is 484.
     */
    private void showMenu(View v, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_comment_menu, null);
        final PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final int[] pos = new int[2];
        v.getLocationOnScreen(pos);

        final View editButton = view.findViewById(R.id.common_comment_modibtn_edit);
        final View deleteButton = view.findViewById(R.id.common_comment_modibtn_del);
        editButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popup.dismiss();
                // The position passed on is the one captured when this row was last bound.
                listener.onEdit(position);
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popup.dismiss();
                listener.onDelete(position);
            }
        });

        // A background with outside-touchable and focusable set lets a touch outside the popup
        // dismiss it.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.showAtLocation(v, Gravity.NO_GRAVITY, pos[0] + v.getWidth() - (int) DisplayUtil.dpToPx(82.0F, context), pos[1]);

    }

    /**
     * The list is cleared first, so a null or empty argument leaves the adapter empty; the element
     * type is judged from the first item only, so the list is expected to hold one model type, and
     * any other type leaves the adapter empty. It does not notify the ListView, so callers must
     * call notifyDataSetChanged after later updates.
     */
    public final void updateComments(List comments) {
        this.comments.clear();
        if (comments != null && !comments.isEmpty()) {
            Object object = comments.get(0);
            if (object instanceof CmsCntsCmmtMvo) {
                List<CmsCntsCmmtMvo> commentList = comments;
                for (CmsCntsCmmtMvo comment : commentList) {
                    this.comments.add(new CommentItem(comment));
                }
            } else if (object instanceof RewardWinnerCmmtMvo) {
                List<RewardWinnerCmmtMvo> commentList = comments;
                for (RewardWinnerCmmtMvo comment : commentList) {
                    this.comments.add(new CommentItem(comment));
                }
            }
        }
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across updateComments calls.
        return position;
    }

    @Override
    public View getView(final int position, View converView, ViewGroup parent) {
        ViewHolder holder;
        if (converView == null) {
            holder = new ViewHolder();
            converView = inflater.inflate(R.layout.item_common_comment, null);
            holder.profileView = (CircleImageDrawable) converView.findViewById(R.id.common_comment_profileimageview);
            holder.nameView = (TextView) converView.findViewById(R.id.common_comment_usernm);
            holder.dateView = (TextView) converView.findViewById(R.id.common_comment_regdtm);
            holder.contentView = (TextView) converView.findViewById(R.id.common_comment_contents);
            holder.groupView = (TextView) converView.findViewById(R.id.common_comment_group);
            holder.menuButton = converView.findViewById(R.id.common_comment_modibtn);
            converView.setTag(holder);
        } else {
            holder = (ViewHolder) converView.getTag();
        }

        // Reset on every call because a recycled row would otherwise open the menu for the
        // position it showed before.
        holder.menuButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showMenu(v, position);
            }
        });

        CommentItem comment = comments.get(position);
        final SessionManager sessn = SessionManager.getInstance(context);
        // A comment without a user id never shows the menu; otherwise the menu appears only when
        // the ids match.
        if (comment.getUserNid() != null && sessn.getUserNid() == comment.getUserNid().intValue()) {
            holder.menuButton.setVisibility(View.VISIBLE);
        } else {
            holder.menuButton.setVisibility(View.GONE);
        }

        // The default profile icon is used as placeholder while loading or when there is no photo.
        ImageLoader.loadImageWithPlaceholder(comment.getPhotoUuid(), holder.profileView, R.drawable.info_ico_profile_default);
        holder.nameView.setText(comment.getUserName());
        holder.dateView.setText(DisplayUtil.formatDate(comment.getUpdateTime()));
        holder.contentView.setText(comment.getContent());
        holder.groupView.setText(comment.getGroupName());

        return converView;
    }

    /**
     * Caches the row's views so recycled rows skip the findViewById lookups.
     */
    protected class ViewHolder {

        ImageView profileView;
        TextView nameView;
        TextView dateView;
        TextView contentView;
        TextView groupView;
        View menuButton;
    }

    /**
     * Immutable common form of a comment; the two constructors map each model's differently named
     * getters, with reward comments taking the registering user's data and using that user's
     * affiliation as the group name.
     */
    public class CommentItem {

        private final Integer userNid;
        private final String photoUuid;
        private final String userName;
        private final String updateTime;
        private final String content;
        private final String groupName;

        public CommentItem(CmsCntsCmmtMvo comment) {
            this.userNid = comment.getUserNid();
            this.photoUuid = comment.getUserPhotoUuid();
            this.userName = comment.getUserNm();
            this.updateTime = comment.getUpdDtm();
            this.content = comment.getCmmtCont();
            this.groupName = comment.getJbgpNm();
        }

        public CommentItem(RewardWinnerCmmtMvo comment) {
            this.userNid = comment.getRegUserNid();
            this.photoUuid = comment.getRegUserPhotoUuid();
            this.userName = comment.getRegUserNm();
            this.updateTime = comment.getUpdDtm();
            this.content = comment.getCmmtCont();
            this.groupName = comment.getRegUserBlngNm();
        }

        public Integer getUserNid() {
            return userNid;
        }

        public String getPhotoUuid() {
            return photoUuid;
        }

        public String getUserName() {
            return userName;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getContent() {
            return content;
        }

        public String getGroupName() {
            return groupName;
        }
    }
}
