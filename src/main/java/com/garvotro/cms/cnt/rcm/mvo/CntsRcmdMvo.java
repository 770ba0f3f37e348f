/*
 * Groups a list of CntsRcmdInfoMvo rows under one item code, a display name, a maximum count and a
 * display flag, with Lombok generating the accessors.
 */
package com.garvotro.cms.cnt.rcm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.util.List;

@Getter
@Setter
public class CntsRcmdMvo extends CommMvo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String cntsRcmdItemCd;                                  // 콘텐츠기준
    private String cntsRcmdNm;                                      // 콘텐츠노출항목명
    /**
     * A primitive int, so it reads 0 when unset, unlike the boxed fields. Nothing here caps
     * cntsRcmdList at this count.
     */
    private int cntsRcmdMaxCount;                                   // 콘텐츠 추출건수
    private String cntsEndDayDispYn;                                // 표출기간 표출여부

    private List<CntsRcmdInfoMvo> cntsRcmdList;

}
