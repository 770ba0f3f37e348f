/*
 * Summarises one channel program for a list: its key and name, a file uuid and three counts. Each
 * field is a boxed type reached through a plain getter and setter, so unset counts read null
 * rather than zero.
 */
package com.garvotro.ptl.lms.chn.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

public class ChnPrgMvo extends CommMvo {
    private static final long serialVersionUID = 1L;

    /**
     * Only the uuid is kept, with no file name, type or size, unlike the file fields in
     * ChnHomePostMvo.
     */
    private String fileUuid;
    private String chPrgNm;                                                        //채널과정명
    private Integer chPrgNid;                                                          //채널과정 pk
    /**
     * These counts are boxed, so arithmetic on an unset one fails: chUserCnt + 1 throws
     * NullPointerException when chUserCnt is null.
     */
    private Integer chUserCnt;                                                            //채널교육참여인원
    private Integer chPstsCnt;                                                            //채널과정 게시글수
    private Integer chCrsCnt;                                                            //채널과정 과목수

    public String getFileUuid() {
        return fileUuid;
    }

    public void setFileUuid(String fileUuid) {
        this.fileUuid = fileUuid;
    }

    public String getChPrgNm() {
        return chPrgNm;
    }

    public void setChPrgNm(String chPrgNm) {
        this.chPrgNm = chPrgNm;
    }

    /**
     * Null until set; compare keys with equals, since == on Integer compares references.
     */
    public Integer getChPrgNid() {
        return chPrgNid;
    }

    public void setChPrgNid(Integer chPrgNid) {
        this.chPrgNid = chPrgNid;
    }

    public Integer getChUserCnt() {
        return chUserCnt;
    }

    public void setChUserCnt(Integer chUserCnt) {
        this.chUserCnt = chUserCnt;
    }

    public Integer getChPstsCnt() {
        return chPstsCnt;
    }

    public void setChPstsCnt(Integer chPstsCnt) {
        this.chPstsCnt = chPstsCnt;
    }

    public Integer getChCrsCnt() {
        return chCrsCnt;
    }

    public void setChCrsCnt(Integer chCrsCnt) {
        this.chCrsCnt = chCrsCnt;
    }
}
