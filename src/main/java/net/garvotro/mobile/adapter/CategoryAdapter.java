/*
 * Shows categories as rows with an image, a name and an optional check mark, one row per CateMvo.
 * The mode passed at construction decides whether interest categories get the check mark. The list
 * is copied once and not changed afterwards. getView fills a reused row through a ViewHolder and
 * also tags the first layout with the row position.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 카테고리 리스트를 표출하는 Adapter
 */
public class CategoryAdapter extends BaseAdapter {

	private final Context context;
    private final List<CateMvo> categories;
    /**
     * Only the value 100 turns on the check mark; any other value hides it on every row.
     */
    private final int selectedMode;
	
    /**
     * @param list 카테고리 리스트
     * @param subCtgrCount 100 이면 관심 카테고리의 선택 표시를 보여줌
     */
    public CategoryAdapter(Context context, List<CateMvo> list,int subCtgrCount) {
        this.context = context;
        // Copied into a new list, so changes made to the caller's list afterwards are not seen.
        categories = new ArrayList<CateMvo>();
        categories.addAll(list);
        this.selectedMode = subCtgrCount;
    }
	
    public CateMvo getCategory(int position){
    	return categories.get(position);
    }
    
	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		return getCategory(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_category, null);
            holder.firstLayout = (FrameLayout)view.findViewById(R.id.category_first_Layout);
            holder.checkedLayout = (FrameLayout)view.findViewById(R.id.category_first_Layout_checked);
            
            holder.imageView = (ImageView)view.findViewById(R.id.category_first_imageView);
            holder.textView = (TextView)view.findViewById(R.id.category_first_textView);
            
            view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		CateMvo category = categories.get(position);
		
		// Both conditions are needed. With mode 100, a category whose getItrtCtgrYn is "Y" shows
		// the check, while "N" or any other mode sets it to GONE. Setting GONE also clears a check
		// left on a recycled row.
		if(100 == this.selectedMode && "Y".equals(category.getItrtCtgrYn())){
			holder.checkedLayout.setVisibility(View.VISIBLE);
        }else{
        	holder.checkedLayout.setVisibility(View.GONE);
        }
		
		ImageLoader.loadImage(category.getCtgrImgUuid(), holder.imageView);
		
		// A blank category name is cleared, so a reused view does not show the old name.
		if (!TextFormatter.isBlank(category.getCtgrNm())) {
			holder.textView.setText(category.getCtgrNm());
		}
		else {
			holder.textView.setText("");
		}
		// The position is stored as an Integer tag on the first layout, so code that is handed
		// that layout can read back which row it belongs to.
		holder.firstLayout.setTag(Integer.valueOf(position));
		
		return view;
	}

	private class ViewHolder {
		private FrameLayout firstLayout;
        private FrameLayout checkedLayout;
        
        private ImageView imageView;
		private TextView textView;
	}
	
}
