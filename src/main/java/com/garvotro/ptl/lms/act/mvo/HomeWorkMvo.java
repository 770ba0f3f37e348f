/*
 * Holds an assignment submission: title, content, an open flag, a file group number, a file count
 * and the attached file list. Each is read and written through its own getter and setter, which
 * store values unchanged.
 */
package com.garvotro.ptl.lms.act.mvo;

import com.garvotro.cmm.eco.fil.mvo.FileMvo;
import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;
import java.util.List;

/**
 * <pre>
 * 과제 Mvo
 * </pre>
 */
public class HomeWorkMvo extends CommMvo implements Serializable {
    
    private static final long serialVersionUID = 1L;
    
    private Integer actvtImplNid;       /*활동정보번호 */
    
    private Integer fileGrpNid;         /* 파일그룹번호 */
    
    private String hwTitle;             /* 과제제출명 */
    
    private String hwCont;              /* 과제제출내용 */
    
    /**
     * openYn is a String flag, so any text or null passes through unchecked.
     */
    private String openYn;              /* 공개유무 */
    
    /**
     * fileCnt is stored separately from fileList and is not updated when the list changes. After
     * setFileList, set the count too wherever the two must agree; for example, a list of three
     * files leaves fileCnt unchanged.
     */
    private Integer fileCnt;            /* 파일개수 */
    
    /**
     * The list is kept by reference. Serializing this object also serializes the list and each
     * element in it, so that succeeds only if they are all serializable.
     */
    private List<FileMvo> fileList;     /* 파일목록 */

    public Integer getActvtImplNid() {
        return actvtImplNid;
    }

    public void setActvtImplNid(Integer actvtImplNid) {
        this.actvtImplNid = actvtImplNid;
    }

    public Integer getFileGrpNid() {
        return fileGrpNid;
    }

    public void setFileGrpNid(Integer fileGrpNid) {
        this.fileGrpNid = fileGrpNid;
    }

    public String getHwTitle() {
        return hwTitle;
    }

    public void setHwTitle(String hwTitle) {
        this.hwTitle = hwTitle;
    }

    public String getHwCont() {
        return hwCont;
    }

    public void setHwCont(String hwCont) {
        this.hwCont = hwCont;
    }

    public String getOpenYn() {
        return openYn;
    }

    public void setOpenYn(String openYn) {
        this.openYn = openYn;
    }

    public Integer getFileCnt() {
        return fileCnt;
    }

    public void setFileCnt(Integer fileCnt) {
        this.fileCnt = fileCnt;
    }

    public List<FileMvo> getFileList() {
        return fileList;
    }

    public void setFileList(List<FileMvo> fileList) {
        this.fileList = fileList;
    }
    
    
    

}
