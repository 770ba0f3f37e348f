/*
 * Backs a list of categories in which each row shows a category's image and name. Tapping a row's
 * frame passes that row's position to the CategoryFragment's openCategory. Rows are recycled
 * through the BaseAdapter convertView pattern, with a CategoryHolder kept in the view's tag. The
 * category list is held by reference and never changed here.
 */
package net.garvotro.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotro.cms.bcm.ctg.mvo.CateMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.fragment.CategoryFragment;

import java.util.List;

public class CategoryAdapter2 extends BaseAdapter{

    private final Context context;
    private final CategoryFragment listener;

    private final List<CateMvo> categories;

    public CategoryAdapter2(Context context, List<CateMvo> categories, CategoryFragment listener){
        this.context = context;
        this.categories = categories;
        this.listener = listener;
    }
    
    @Override
    public int getCount() {

        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay tied to positions rather than to categories
        // if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){

        CategoryHolder holder;

        if (convertView == null) {

            holder = new CategoryHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_category, null);

            holder.frameLayout = (FrameLayout) convertView.findViewById(R.id.category_first_Layout);
            holder.imageView = (ImageView) convertView.findViewById(R.id.category_first_imageView);
            holder.titleText = (TextView) convertView.findViewById(R.id.category_first_textView);

            // The holder is stored in the tag so that a recycled row reuses its view references
            // without repeating the findViewById calls.
            convertView.setTag(holder);

        } else {
            holder = (CategoryHolder) convertView.getTag();
        }

        CateMvo cate = categories.get(position);
        ImageLoader.loadImage(cate.getCtgrImgUuid(), holder.imageView);

        // A blank name is cleared, so a recycled row does not keep the previous text.
        if (!TextFormatter.isBlank(cate.getCtgrNm())) {
            holder.titleText.setText(cate.getCtgrNm());
        }
        else {
            holder.titleText.setText("");
        }

        // The position is stored on the frame instead of being captured, and the click handler
        // reads it back from the tag. Each bind sets a fresh tag and listener, so a tap on a
        // recycled row reports that row's current position.
        holder.frameLayout.setTag(position);
        holder.frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int category = (Integer) view.getTag();
                listener.openCategory(category);
            }
        });

        return convertView;
    }

    private class CategoryHolder {

        private FrameLayout frameLayout;
        private ImageView imageView;
        private TextView titleText;

    }
}
