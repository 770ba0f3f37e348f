/*
 * Carries a file group's sequence key and tenant ID between layers as a plain mutable bean; both
 * fields are boxed, so null means the value has not been set.
 */
package com.garvotro.cmm.eco.fil.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

/**
 * 파일 그룹 정보 MVO<br>
 * 
 */
public class FileGrpMvo extends CommMvo {
	private static final long serialVersionUID = -4968942814678524468L;

	private Integer fileGrpNid; // 파일 그룹 seq
	private String tenantId; // 테넌트 ID

	public Integer getFileGrpNid() {
		return fileGrpNid;
	}

	public String getTenantId() {
		return tenantId;
	}

	public void setFileGrpNid(Integer fileGrpNid) {
		this.fileGrpNid = fileGrpNid;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}
}
