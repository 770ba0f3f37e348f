/*
 * Holds settings values as Strings: a time zone code, name, DST flag and GMT label, a content
 * code, a language code and name, the latest app version, a push flag, a version status and a
 * login id. The time zone group has the same field names as TimzMvo, but nothing here links the
 * two or keeps them in step; values are copied in and out unchanged.
 */
package com.garvotro.cmm.eco.usr.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class SetUpListMvo extends CommMvo implements Serializable {
        
        private static final long serialVersionUID = 1L;
        
        private String timzCd;
        private String timzNm;
        private String dstYn;
        private String gmtNm;
        private String cntntCd;
        private String langCd;
        private String langNm;
        /**
         * Stored as text, so comparing versions needs parsing by the caller: plain string order
         * puts "10" before "9".
         */
        private String lastAppVer;
        /**
         * A plain String flag; any value, including null, is accepted.
         */
        private String pushUseYn;
        private String verStatus;
        private String lgnId;
       
		public String getCntntCd() {
			return cntntCd;
		}
		public String getDstYn() {
			return dstYn;
		}
		public String getGmtNm() {
			return gmtNm;
		}
		public String getLangCd() {
			return langCd;
		}
		public String getLangNm() {
			return langNm;
		}
		public String getLastAppVer() {
			return lastAppVer;
		}
		public String getLgnId() {
			return lgnId;
		}
		public String getPushUseYn() {
			return pushUseYn;
		}
		public String getTimzCd() {
			return timzCd;
		}
		public String getTimzNm() {
			return timzNm;
		}
		public String getVerStatus() {
			return verStatus;
		}
		public void setCntntCd(String cntntCd) {
			this.cntntCd = cntntCd;
		}
		public void setDstYn(String dstYn) {
			this.dstYn = dstYn;
		}
		public void setGmtNm(String gmtNm) {
			this.gmtNm = gmtNm;
		}
		public void setLangCd(String langCd) {
			this.langCd = langCd;
		}
		public void setLangNm(String langNm) {
			this.langNm = langNm;
		}
		public void setLastAppVer(String lastAppVer) {
			this.lastAppVer = lastAppVer;
		}
		public void setLgnId(String lgnId) {
			this.lgnId = lgnId;
		}
		public void setPushUseYn(String pushUseYn) {
			this.pushUseYn = pushUseYn;
		}
		public void setTimzCd(String timzCd) {
			this.timzCd = timzCd;
		}
		public void setTimzNm(String timzNm) {
			this.timzNm = timzNm;
		}
		public void setVerStatus(String verStatus) {
			this.verStatus = verStatus;
		}
        
       
        
}
