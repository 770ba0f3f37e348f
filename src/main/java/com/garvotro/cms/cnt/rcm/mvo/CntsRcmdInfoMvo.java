/*
 * Holds one content row's values. Lombok's class-level @Getter and @Setter generate an accessor
 * pair for each instance field, and fields from CommMvo are inherited as well.
 */
package com.garvotro.cms.cnt.rcm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

@Getter
@Setter
public class CntsRcmdInfoMvo extends CommMvo implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer  		chNid;										//채널번호
	private String  		chNm;										//채널명
	private Integer  		cntsNid;									//콘텐츠번호
	private String  		cntsTypCd;                                  //콘텐츠유형
	private String  		cntsTitle;									//콘텐츠명
	private Integer  		milePt;                                  	//마일리지
	private Integer  		prgsRt;                                  	//진도율
	private Integer  		cntsHitFgr;                                 //조회
	/**
	 * The Float and Integer fields are boxed, so an absent rating or count reads as null rather
	 * than 0.
	 */
	private Float  			cntsMrkAvgPt;								//평점
	private String  		lastTryYn;									//최종시도여부
	private String  		thumbImgUuid;								//썸네일경로
	/**
	 * Both display dates are Strings, so no format or start-before-end order is checked.
	 */
	private String 			rlsStrDtm;									//표시시작일시
	private String 			rlsEndDtm;									//표시종료일시

}
