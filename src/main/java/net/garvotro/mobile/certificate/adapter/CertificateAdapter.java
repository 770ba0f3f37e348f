/*
 * Adapts a list of level history entries to ListView rows. Each row shows the badge image, level
 * name, a labelled formatted update date, the track name and the certificate name. Rows are
 * recycled through a view holder stored in the row's tag, so child lookups happen only when a row
 * is first inflated.
 */
package net.garvotro.mobile.certificate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotro.ptl.lms.cfc.mvo.LevelHisMvo;
import com.scic3.ciw.sess.R;

import java.util.List;

import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.util.DisplayUtil;

public class CertificateAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Must not be null, because getCount calls size on it directly. The adapter keeps the caller's
     * list reference.
     */
    private final List<LevelHisMvo> levels;

    public CertificateAdapter(Context context, List<LevelHisMvo> levels) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.levels = levels;
    }

    @Override
    public int getCount() {
        return this.levels.size();
    }

    @Override
    public Object getItem(int position) {
        return levels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so row ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CertificateViewHolder viewHolder;
        // A new row is inflated and its five child views are cached in a holder set as its tag. A
        // recycled row gets its holder back from the tag.
        if (convertView == null){
            viewHolder = new CertificateViewHolder();
            // With a null root, the row's own root layout_ attributes are not applied.
            convertView = this.inflater.inflate(R.layout.item_my_certification,null);
            viewHolder.levelImage = (ImageView)convertView.findViewById(R.id.item_my_certificate_level_image);
            viewHolder.levelText = (TextView)convertView.findViewById(R.id.item_my_certificate_level);
            viewHolder.dateText = (TextView)convertView.findViewById(R.id.item_my_certificate_date);
            viewHolder.trackText = (TextView)convertView.findViewById(R.id.item_my_certificate_track);
            viewHolder.nameText = (TextView)convertView.findViewById(R.id.item_my_certificate_name);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (CertificateViewHolder)convertView.getTag();
        }

        LevelHisMvo levelObject = levels.get(position);
        ImageLoader.loadImage(levelObject.getLvBdgImgFileUuid(),viewHolder.levelImage);
        viewHolder.levelText.setText(levelObject.getLvNm());

        // Builds "<localised label> : <formatted date>", and DisplayUtil.formatDate converts the
        // raw update timestamp.
        String venderDate = this.context.getString(R.string.my_certification_date) + " : " + DisplayUtil.formatDate(levelObject.getUpdDtm());

        viewHolder.dateText.setText(venderDate);
        viewHolder.trackText.setText(levelObject.getTrkNm());
        viewHolder.nameText.setText(levelObject.getCrtfsNm());

        return convertView;
    }

    private class CertificateViewHolder {
        private ImageView levelImage;
        private TextView levelText;
        private TextView dateText;
        private TextView trackText;
        private TextView nameText;
    }
}
