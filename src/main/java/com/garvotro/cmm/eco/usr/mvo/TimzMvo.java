/*
 * Holds one time zone entry as four Strings (a code, a name, a DST flag and a GMT label), with
 * accessors that store and return them unchanged. SetUpListMvo and MyInfoMvo carry fields with the
 * same names.
 */
package com.garvotro.cmm.eco.usr.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class TimzMvo extends CommMvo implements Serializable {
        
        private static final long serialVersionUID = 1L;
        
        private String timzCd;
        private String timzNm;
        private String dstYn;
		private String gmtNm;
		
		public String getDstYn() {
			return dstYn;
		}
		public String getGmtNm() {
			return gmtNm;
		}
		public String getTimzCd() {
			return timzCd;
		}
		public String getTimzNm() {
			return timzNm;
		}
		public void setDstYn(String dstYn) {
			this.dstYn = dstYn;
		}
		public void setGmtNm(String gmtNm) {
			this.gmtNm = gmtNm;
		}
		public void setTimzCd(String timzCd) {
			this.timzCd = timzCd;
		}
		public void setTimzNm(String timzNm) {
			this.timzNm = timzNm;
		}

        

}
