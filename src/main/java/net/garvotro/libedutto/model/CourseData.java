/*
 * Pairs a program detail record with its list of activity items. Both stay null until set, and the
 * setters keep the given references without copying, so later changes to the list show through
 * getActivities.
 */
package net.garvotro.libedutto.model;

import com.garvotro.ptl.lms.chn.mvo.ChnPrgDtlMvo;
import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

public class CourseData extends CommMvo {

	private List<ActivityItem> activities;
	private ChnPrgDtlMvo programDetail;

	public List<ActivityItem> getActivities() {
		return activities;
	}

	public void setProgramDetail(ChnPrgDtlMvo programDetail) {
		this.programDetail = programDetail;
	}

	public void setActivities(List<ActivityItem> list) {
		this.activities = list;
	}

	public ChnPrgDtlMvo getProgramDetail() {
		return programDetail;
	}

}
