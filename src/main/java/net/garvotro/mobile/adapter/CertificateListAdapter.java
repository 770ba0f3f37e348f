/*
 * Builds a flat RecyclerView list from batches of certificate history, with a year header row
 * inserted before each run of certificates whose year differs from the previous history's year.
 * addHistory appends to the shared items list and keeps lastYear across calls, so a batch that
 * continues the previous batch's year gets no second header; it does not notify the adapter, so
 * callers must do that. getItemViewType maps headers to 0 and certificates to 1,
 * onCreateViewHolder inflates the matching layout for that code, and onBindViewHolder fills the
 * row by holder class. Tapping a certificate row hands its item to the listener given at
 * construction.
 */
package net.garvotro.mobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotro.ptl.lms.crt.mvo.CertificateHistoryMvo;
import com.garvotro.ptl.lms.crt.mvo.CertificateMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.certificate.LevelColors;

public abstract class CertificateListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CertificateMvo> items;
    private Context context;
    private OnItemClickListener listener;
    /**
     * Kept across addHistory calls so that header insertion continues from where the previous
     * batch ended.
     */
    private String lastYear = "";
    /**
     * Subclassing CertificateMvo lets header rows share the items list with certificates;
     * getItemViewType tells them apart with instanceof.
     */
    private class YearHeader extends CertificateMvo {
        private String year;  // Year
        /**
         * Holds the total count reported by the history that opened this year, not the number of
         * certificate rows added under it.
         */
        private int totalcnt;  // Count


        public String getYear() {
            return year;
        }
        public void setCount(int totalcnt) {
            this.totalcnt = totalcnt;
        }
        public void setYear(String year) {
            this.year = year;
        }
        public int getCount() {
            return totalcnt;
        }
    }


    public interface OnItemClickListener {
        void onItemClick(CertificateMvo mvo);
    }

    public CertificateListAdapter(Context context, OnItemClickListener itemClickListener) {
        this.context = context;
        items = new ArrayList<>();
        this.listener = itemClickListener;
    }

    /**
     * Never returns null: an empty list or a null last entry yields a fresh CertificateMvo. The
     * last entry can be a YearHeader when the final history had no certificates.
     */
    public CertificateMvo getLastItem(){
        return (items != null && !items.isEmpty() && (items.get(items.size()-1) != null ))  ? items.get(items.size()-1) : new CertificateMvo();
    }

    /**
     * Histories are expected grouped by year; a header is added only when the year changes from
     * the one before, so years 2020, 2020, 2019 produce a 2020 header, both 2020 histories'
     * certificates, then a 2019 header.
     */
    public void addHistory(CertificateHistoryMvo[] histories) {
        int cnt=0;
        for (CertificateHistoryMvo history : histories) {
            if (!lastYear.equals(history.getYear())) {
                lastYear = history.getYear();

                YearHeader yearh = new YearHeader();
                yearh.setYear(lastYear);
                // Later histories of the same year do not update this count.
                yearh.setCount(history.getTotalCnt());
                items.add(yearh);
            }

            for (CertificateMvo certificate : history.getCertificateList()) {
                items.add(certificate);
                cnt++;
            }


        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry maps to -1; otherwise headers are 0 and certificates 1, the same codes
        // onCreateViewHolder switches on.
        CertificateMvo mvo = (items != null && (items.get(position) != null )) ? items.get(position) : null;
        if( mvo != null) {
            if( mvo instanceof YearHeader)
                return 0;
            else
                return 1;
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CertificateMvo certificate = items.get(position);
        if (holder instanceof YearViewHolder) {
            YearViewHolder viewHolder = (YearViewHolder) holder;
            // This cast holds because a YearViewHolder is only created for view type 0, which only
            // YearHeader items return.
            YearHeader yearh = (YearHeader)certificate;
            viewHolder.yearView.setText(yearh.getYear());
            viewHolder.countView.setText(TextFormatter.integerToStringOr(yearh.getCount(),"0"));
        } else if (holder instanceof ChildViewHolder) {
            ChildViewHolder viewHolder = (ChildViewHolder) holder;
            viewHolder.nameView.setText(certificate.getCrtfsNm());
            viewHolder.levelView.setText(TextFormatter.stringOrDefault(certificate.getLvNm(), ""));
            viewHolder.levelView.setTextColor(LevelColors.levelColor(certificate.getLvCd()));
            // INVISIBLE rather than GONE keeps the row's layout the same whether or not an expiry
            // date exists.
            if(TextFormatter.isBlank(certificate.getLvExpiDtm()))
                viewHolder.expireView.setVisibility(View.INVISIBLE);
            else
                viewHolder.expireView.setVisibility(View.VISIBLE);
            // The text is set even when hidden, so a recycled row never keeps another
            // certificate's date.
            viewHolder.expireView.setText(context.getText(R.string.certificate_level_expire_date) + " : " +  TextFormatter.emptyIfBlank(certificate.getLvExpiDtm()));
            final int image;
            // A medal is shown only for completed certificates ("Y") with level codes LV001 to
            // LV005; anything else sets resource 0, leaving no image, which also clears a medal
            // left on a recycled row.
            if ( "Y".equals(certificate.getCrtfsComplYn()) && certificate.getLvCd()!= null) {
                switch (certificate.getLvCd()) {
                    case "LV005":
                        image = R.drawable.medal_bic_05;
                        break;
                    case "LV004":
                        image = R.drawable.medal_bic_04;
                        break;
                    case "LV003":
                        image = R.drawable.medal_bic_03;
                        break;
                    case "LV002":
                        image = R.drawable.medal_bic_02;
                        break;
                    case "LV001":
                        image = R.drawable.medal_bic_01;
                        break;
                    default:
                        image = 0;
                        break;
                }
            } else {
                image = 0;
            }
            viewHolder.medalView.setImageResource(image);
            ((View)viewHolder.nameView.getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(certificate);
                    }
                }
            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type codes must match those returned by getItemViewType.
        if( viewType == 0) {
            return new YearViewHolder(LayoutInflater.from(context).inflate(R.layout.item_certification_list_year, parent, false));
        } else if (viewType == 1) {
            return new ChildViewHolder(LayoutInflater.from(context).inflate(R.layout.item_certification_list_child, parent, false));
        }
        return null;
    }




    /**
     * Holds the year and count text views of the year header layout, looked up once per inflated
     * row.
     */
    private class YearViewHolder extends RecyclerView.ViewHolder {
        final TextView yearView;
        final TextView countView;

        YearViewHolder(View itemView) {
            super(itemView);
            yearView = (TextView) itemView.findViewById(R.id.tv_year);
            countView = (TextView) itemView.findViewById(R.id.tv_count);
        }
    }


    /**
     * Holds the views of one certificate row; nameView's parent also serves as the click target.
     */
    private class ChildViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final TextView levelView;
        private final ImageView medalView;
        private final TextView expireView;

        ChildViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_certification_name);
            levelView = (TextView) itemView.findViewById(R.id.tv_certification_level_name);
            medalView = (ImageView) itemView.findViewById(R.id.image_medal);
            expireView = (TextView) itemView.findViewById(R.id.tv_certification_level_expire_date);
        }
    }

}
