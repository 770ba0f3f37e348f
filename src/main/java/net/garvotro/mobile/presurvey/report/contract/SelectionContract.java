package net.garvotro.mobile.presurvey.report.contract;

import com.garvotro.act.prs.cmm.mvo.PrsResultDetailReqMvo;

import java.util.List;

/**
 * Callbacks a report selection screen uses to pass the user's choice back to whoever hosts it.
 */
public interface SelectionContract {

  interface SelectionCallback {

    /**
     * 선택된 item 아이템 상이 페이지에 대한 Callback
     */
    void onItemSelected(int position);

    /**
     * 선택된 TryNid 상이 페이지에 대한 Callback
     */
    void onRangeSelected(int tryNid, int tenantId);

    /**
     * 선택된 TryNid 상이 페이지에 대한 Callback
     * 
     * @param selectedRange
     */
    void onReportsSelected(List<PrsResultDetailReqMvo> selectedRange);
  }
}
