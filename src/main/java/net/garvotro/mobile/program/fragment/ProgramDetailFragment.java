/*
 * Shows one channel program: a header with image, title, date range and description, then a list
 * made of a summary row and one row per completed student. loadChannel posts chPrgNid, stores the
 * returned channel and calls populateList, which binds the header and sets a new
 * ProgramDetailAdapter. A load starts once the view exists and the fragment is visible, whichever
 * comes last, and again when a result with request code 1 comes back.
 */
package net.garvotro.mobile.program.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvotro.ptl.lms.chn.mvo.ChnHomeMvo;
import com.scic3.ciw.sess.R;

import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.BaseFragment;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.model.ProgramInfo;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.mobile.program.course.ProgramDetailAdapter;

public class ProgramDetailFragment extends BaseFragment
{
    private static final String TAG = ProgramDetailFragment.class.getSimpleName();

    private ListView   detailList;
    private ImageView  headerImage;
    private TextView   titleView;
    private TextView   dateView;
    private TextView   descView;

    /**
     * Set only by a successful response; populateList reads it.
     */
    private ChnHomeMvo channel;

    // chPrgNid of the channel program
    private int       mProgramNid = 0;
    // setUserVisibleHint can arrive before onCreateView, before the fragment is attached
    private boolean   viewCreated = false;

    private void bindViews(View v)
    {
        detailList   = (ListView)v.findViewById(R.id.program_detail_listview);
        View header = View.inflate(getActivity(), R.layout.header_program_detail, null);
        headerImage  = (ImageView)header.findViewById(R.id.program_detail_image);
        titleView    = (TextView)header.findViewById(R.id.program_detail_title);
        dateView     = (TextView)header.findViewById(R.id.program_detail_date);
        descView     = (TextView)header.findViewById(R.id.program_detail_desc);
        // The header is added once, cannot be selected and scrolls with the rows; later loads only
        // rebind its views.
        detailList.addHeaderView(header, null, false);
    }

    private void bindHeader(final ChnHomeMvo channel)
    {
        // load the image once the view has its size
        headerImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                // The listener is removed on its first call, so the image is requested once per
                // bindHeader call, with the size from a completed layout pass rather than the zero
                // size reported before layout.
                headerImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ImageLoader.loadImageSized(channel.getFileUuid(), headerImage, R.drawable.img_program_default, headerImage.getWidth(), headerImage.getHeight());
            }
        });
        titleView.setText(TextFormatter.emptyIfBlank(channel.getChPrgNm()));
        // Shows the formatted start and end dates joined by a tilde.
        dateView.setText(DisplayUtil.formatDate(channel.getChStrDtm()) + " ~ " + DisplayUtil.formatDate(channel.getChEndDtm()));
        descView.setText(TextFormatter.emptyIfBlank(channel.getChPrgDtlDesc()));

        // The description view is hidden when blank so it takes no space.
        if(!TextFormatter.isBlank(channel.getChPrgDtlDesc()))
        {
            descView.setVisibility(View.VISIBLE);
        }
        else
        {
            descView.setVisibility(View.GONE);
        }
    }

    public static ProgramDetailFragment newInstance()
    {
        Bundle args = new Bundle();
        // The bundle is empty, so mProgramNid stays 0 until arguments containing chPrgNid are set.
        ProgramDetailFragment fragment = new ProgramDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadChannel()
    {
        showLoadingDialog();

        // A new client is created for each load.
        ApiClient apiClient = new ApiClient(getActivity());

        ApiRequest request = new ApiRequest();
        request.put("chPrgNid", mProgramNid);

        apiClient.post("/ptl/lms/chn/ChnPrgMob/selectChannel.mob", request, ChnHomeMvo.class, new ApiClient.ResultCallback() {
            @Override
            public void onResult(Object result, String message)
            {
                try
                {
                    channel = (ChnHomeMvo) result;
                    populateList();
                }
                catch(Exception e)
                {
                    AppLog.logException(TAG, e);
                }
                finally
                {
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onResult(String error, String message)
            {
                dismissLoadingDialog();
                showNotice(error);
            }
        });
    }

    private void populateList()
    {
        if(channel != null)
        {
            bindHeader(channel);
        }

        List<ProgramInfo> items = new ArrayList<>();

        // summary row
        ProgramInfo typeStats = new ProgramInfo();

        typeStats.setTypeCode(0);
        // The summary row, typeCode 0, carries chUserCnt in seq and myAvgTotPt in levelCode.
        typeStats.setSeq(channel.getChUserCnt());
        typeStats.setLevelCode(channel.getMyAvgTotPt());
        items.add(typeStats);

        // one row per completed student
        for(int y = 0; y < channel.getComplStdList().size(); y++)
        {
            ProgramInfo item = new ProgramInfo();
            item.setTypeCode(1);
            item.setProgramDetail(channel.getComplStdList().get(y));
            if(y == 0) {
                item.setFinished(true);
            }
            if(y == channel.getComplStdList().size() - 1) {
                item.setLocked(true);
            }
            items.add(item);
        }

        // A new adapter is set on each load, replacing the old rows rather than updating them.
        ProgramDetailAdapter adapter = new ProgramDetailAdapter(getActivity(), items);
        detailList.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 triggers a reload; other results are passed to super and otherwise
        // ignored here.
        if(requestCode == 1)
        {
            loadChannel();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_program_detail, container, false);
        bindViews(v);
        viewCreated = true;
        // Loads now only if already visible; otherwise setUserVisibleHint starts the first load.
        if(getUserVisibleHint()) loadChannel();
        return v;
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void setArguments(Bundle args)
    {
        super.setArguments(args);
        if(args != null)
        {
            if(args.containsKey("chPrgNid"))
            {
                // Read on every setArguments call, so the id is known before the first load.
                mProgramNid = getArguments().getInt("chPrgNid", 0);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads on every change to visible once the view exists.
        if(isVisibleToUser && viewCreated)
        {
            loadChannel();
        }
    }
}
