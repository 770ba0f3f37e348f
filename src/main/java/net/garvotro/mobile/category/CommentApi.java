/*
 * Wraps the comment endpoints of one content item: each call builds an ApiRequest, posts it
 * through a shared ApiClient and passes the reply to the caller's ResultCallback. The channel and
 * content ids fixed at construction go into the write, list and detail requests, while delete and
 * update identify the comment by its own id alone. writeTopComment and writeReply both funnel into
 * writeComment, which sends a parent id only when it is positive.
 */
package net.garvotro.mobile.category;

import android.content.Context;
import android.text.TextUtils;

import com.garvotro.cms.biz.ctm.mvo.CmsCntsCmmtMvo;

import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.api.ApiClient.ResultCallback;
import net.garvotro.libedutto.request.ApiRequest;

/**
 * 댓글, 대댓글 API 호출 클래스
 *
 */
public class CommentApi {

	private int channelNid;
	private int contentsNid;
	private ApiClient client;
	
	public CommentApi(Context context, int channelNid, int contentsNid) {
		this.channelNid = channelNid;
		this.contentsNid = contentsNid;
		this.client = new ApiClient(context);
	}
	
	//해당 댓글의 대댓글 목록 조회
	public void loadComments(int offset, int commentNid, ResultCallback callback) {
		// Delegates unchanged to fetchCommentList.
		fetchCommentList(offset, commentNid, callback);
	}
	
	// 댓글 / 대댓글 등록
	public void writeComment(int upperNid, String comment, String imageUuid, ResultCallback callback){
		ApiRequest request = new ApiRequest();
		request.put("chNid", this.channelNid);
		request.put("cntsNid", this.contentsNid);
		// Every comment is sent with the share flag set to Y.
		request.put("cmmtShaeYn", "Y");
		// comment must be non-null because it is trimmed before sending, while updateComment sends
		// its text as given.
		request.put("cmmtCont", comment.trim());
		// A parent id of 0 or less omits the field, which is how writeTopComment posts a top-level
		// comment.
		if(upperNid > 0) request.put("upperCntsCmmtNid", upperNid);
		// A null or empty image id omits the image field.
		if(!TextUtils.isEmpty(imageUuid)) request.put("cmmtImgUuid", imageUuid);
		
		this.client.post("/cms/biz/ctm/CntsMob01/insertCmsCntsCmmt.mob", request, null, callback);
	}
	
	public void writeReply(int upperNid, String comment, ResultCallback callback){
		writeComment(upperNid, comment, null, callback);
	}
	
	public void deleteComment(int commentNid, ResultCallback callback){
		ApiRequest request = new ApiRequest();
		request.put("cntsCmmtNid", commentNid);
		this.client.post("/cms/biz/ctm/CntsMob01/deleteCmsCntsCmmt.mob", request, null, callback);
	}

	//상위 댓글 등록
	public void writeTopComment(String comment, String imageUuid, ResultCallback callback) {
		writeComment(0, comment, imageUuid, callback);
	}
	
	//해당 댓글의 대댓글 목록 조회
	public void fetchCommentList(int offset, int commentNid, ResultCallback callback){
		ApiRequest request = new ApiRequest();
		request.put("chNid", this.channelNid);
		request.put("cntsNid", this.contentsNid);
		// The request always sends 30 under offset; a positive offset argument is sent as
		// upperCntsCmmtNid and a positive commentNid as cntsCmmtNid, while zero or negative values
		// omit those fields.
		request.put("offset", 30);
		if(commentNid > 0) request.put("cntsCmmtNid", commentNid);
		if(offset > 0) request.put("upperCntsCmmtNid", offset);
	    
		this.client.post("/cms/biz/ctm/CntsMob01/selectCmsCntsCmmtList.mob", request, CmsCntsCmmtMvo.class, callback);
	}
	
	//댓글 수정
	public void updateComment(int commentNid, String comment, String imageUuid, ResultCallback callback) {
		ApiRequest request = new ApiRequest();
		request.put("cntsCmmtNid", commentNid);
		request.put("cmmtCont", comment);
		if(!TextUtils.isEmpty(imageUuid)) request.put("cmmtImgUuid", imageUuid);
		this.client.post("/cms/biz/ctm/CntsMob01/updateCmsCntsCmmt.mob", request, null, callback);
	}

	//선택한 상위 댓글 정보 조회
	public void loadCommentDetail(int commentNid, int startCommentNum, ResultCallback callback) {
		ApiRequest request = new ApiRequest();
		request.put("chNid", this.channelNid);
		request.put("cntsNid", this.contentsNid);
		request.put("offset", 30);
		// A positive startCommentNum is sent as lastCmmtNid, and the offset field is fixed at 30
		// as in fetchCommentList.
		if(startCommentNum > 0) request.put("lastCmmtNid", startCommentNum);
		if(commentNid > 0) request.put("cntsCmmtNid", commentNid);
		
		this.client.post("/cms/biz/ctm/CntsMob01/selectCmsCntsCmmtDetail.mob", request, CmsCntsCmmtMvo.class, callback);
	}
}
