/*
 * Describes one program entry: its sequence number, detail record, type and level codes, and
 * finished and locked flags. All are plain fields set by the caller, with no checks between them.
 */
package net.garvotro.libedutto.model;

import com.garvotro.ptl.lms.chn.mvo.ChnPrgDtlMvo;
import com.garvotro.scm.sys.mvo.CommMvo;

public class ProgramInfo extends CommMvo {

	private int seq;

	private ChnPrgDtlMvo programDetail;
	
	/**
	 * Integer, not int, so it is null until set; unboxing a null getTypeCode() result into an int
	 * throws NullPointerException.
	 */
	private Integer typeCode;
	
	private boolean finished;
	private boolean locked;
	
	private Integer levelCode;

	public int getSeq() {
		return seq;
	}

	public void setSeq(int seq) {
		this.seq = seq;
	}

	public void setProgramDetail(ChnPrgDtlMvo programDetail) {
		this.programDetail = programDetail;
	}

	public void setTypeCode(Integer typeCode) {
		this.typeCode = typeCode;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	public Integer getTypeCode() {
		return typeCode;
	}

	public void setLevelCode(Integer levelCode) {
		this.levelCode = levelCode;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public ChnPrgDtlMvo getProgramDetail() {
		return programDetail;
	}

	public boolean isFinished() {
		return finished;
	}

	public boolean isLocked() {
		return locked;
	}
	
}
