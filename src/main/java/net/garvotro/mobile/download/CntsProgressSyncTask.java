/*
 * Builds a request key on a worker thread, then sends every downloaded-content progress record of
 * the session user to the server and merges the server's reply back into the local Realm records.
 * The order is fixed by AsyncTask: doInBackground fills requestKey and adds it to requestParams,
 * and only then does onPostExecute reach syncProgress and the POST. The loading dialog shown in
 * onPreExecute is dismissed in both ApiClient result callbacks. Each of those callbacks reports to
 * the DownloadCallback, when one was given, with onSuccess or onFailure.
 */
package net.garvotro.mobile.download;

import android.os.AsyncTask;

import com.garvotro.cmm.eco.usr.mvo.MyInfoMvo;
import com.garvotro.cms.biz.ctm.mvo.CmsDwnPrgsReqMvo;
import com.garvotro.cms.biz.ctm.mvo.CmsDwnPrgsResMvo;
import com.garvotro.cms.eco.scm.mvo.ScormPrgsMvo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.Realm;
import io.realm.RealmResults;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.api.SessionManager;
import net.garvotro.libedutto.config.CryptoHelper;
import net.garvotro.libedutto.config.PrefsUtil;
import net.garvotro.libedutto.controller.RealmManager;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.mobile.activity.view.MainMenuDBObject;

/**
 * 다운로드 콘텐츠 진도를 서버와 동기화한다.
 */
public class CntsProgressSyncTask extends AsyncTask<String, Integer, Integer> {

	private static final String LOG_TAG = CntsProgressSyncTask.class.getName();

	private final ApiRequest requestParams;
	private final BaseActivity context;
	private final Realm realm;
	private final SessionManager userSession;
	private final DownloadListFragment.DownloadCallback callback;

	/**
	 * Written by prepareRequestKey during doInBackground and read by onResult after it, so it is
	 * set before syncProgress uses it.
	 */
	private String requestKey;

	/**
	 * Constructor.
	 */
	CntsProgressSyncTask(BaseActivity context, DownloadListFragment.DownloadCallback callback) {
		this.context = context;
		this.callback = callback;
		this.requestParams = new ApiRequest();
		this.userSession = SessionManager.getInstance(this.context);
		// The same Realm instance supplies the records for the request and receives the writes
		// from the server reply.
		this.realm = new RealmManager(context).getRealm();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		//로딩 뜨기
		context.showLoadingDialog();
	}

	@Override
	protected Integer doInBackground(String... params) {
		return prepareRequestKey(params);
	}


	@Override
	protected void onPostExecute(Integer result) {
		onResult(result);
	}

	/**
	 * Calls super.onPostExecute, then starts the sync, so the network call begins after the
	 * background step rather than inside it.
	 */
	protected void onResult(Integer result) {
		super.onPostExecute(result);
		syncProgress(requestKey, requestParams, callback);
	}


	/**
	 * 요청 데이터 준비
	 */
	protected Integer prepareRequestKey(String... params) {
		//유저 정보
		String alias;
		String userNid = String.valueOf(userSession.getUserNid());
		//Secret Key Alias
		alias = "AES_secret_key" + userNid;
		//저장된 데이터가 남아 있는 경우 삭제 처리
		String saveValue = PrefsUtil.getString(context, alias);
		// A value left under the per-user alias is cleared, and the user's key entry is deleted,
		// before getOrCreateSecret runs.
		if (saveValue != null) {
			PrefsUtil.putString(context, alias, null);
			CryptoHelper.deleteKeyEntry(userNid);
		}
		// The secret passes through getOrCreateSecret, rsaDecrypt and encryptRsa in that order.
		// The final value is sent as the requestKey parameter and is also copied into every list
		// item.
		requestKey = CryptoHelper.getOrCreateSecret(context, userNid, alias);
		requestKey = CryptoHelper.rsaDecrypt(userNid, requestKey);
		requestKey = CryptoHelper.encryptRsa(requestKey);
		requestParams.addParam("requestKey", requestKey);
		// The result carries no data; onPostExecute only hands it on to super.
		return null;
	}

	private void syncProgress(String key, ApiRequest requestParams, final DownloadListFragment.DownloadCallback callback) {
		if (requestParams != null) {
			//기관 아이디 localDB
			MainMenuDBObject table = realm.allObjects(MainMenuDBObject.class).get(0);
			String orgWorkId = table.getProfileInfo();
			Gson gson = new Gson();
			MyInfoMvo myInfoMvo = gson.fromJson(orgWorkId, MyInfoMvo.class);
			orgWorkId = String.valueOf(myInfoMvo.getOrgNid());
			requestParams.addParam("orgNid", orgWorkId);

			// Only records whose userNid equals the session user's nid are sent.
			RealmResults<DownloadContentsObject> localDBs = realm.where(DownloadContentsObject.class)
					.equalTo("userNid", String.valueOf(userSession.getUserNid()))
					.findAll();
			List<CmsDwnPrgsReqMvo> cnLists = new ArrayList<CmsDwnPrgsReqMvo>();
			String cmiListJson;
			for (int i = 0; i < localDBs.size(); i++) {
				DownloadContentsObject cntsObj = localDBs.get(i);
				CmsDwnPrgsReqMvo cmsDwnPrgsReqMvo = new CmsDwnPrgsReqMvo();
				cmsDwnPrgsReqMvo.setChNid(cntsObj.getChNid());
				cmsDwnPrgsReqMvo.setCntsNid(cntsObj.getCntsNid());
				cmsDwnPrgsReqMvo.setVerSeq(cntsObj.getVerSeq());
				cmsDwnPrgsReqMvo.setCntsTypCd(cntsObj.getCntsTypCd());
				cmsDwnPrgsReqMvo.setRequestKey(key);
				// A null progress content is sent as an empty string.
				if (cntsObj.getPrgsCont() == null) {
					cmsDwnPrgsReqMvo.setPrgsCont("");
				} else {
					cmsDwnPrgsReqMvo.setPrgsCont(cntsObj.getPrgsCont());
				}
				cmsDwnPrgsReqMvo.setPrgsRt(cntsObj.getPrgsRt());
				cmsDwnPrgsReqMvo.setLastPlayLocFgr(cntsObj.getLastPlayLocFgr());

				Type scormListType = new TypeToken<List<ScormPrgsMvo>>() {
				}.getType();
				cmiListJson = cntsObj.getScormPrgsMvo();
				// SCORM progress is stored as a JSON string. Each parsed entry is stamped with the
				// record's chNid and cntsNid before it is attached. A null or empty list leaves
				// cmiList unset.
				List<ScormPrgsMvo> scormList = gson.fromJson(cmiListJson, scormListType);
				if (scormList != null && !scormList.isEmpty()) {
					cmsDwnPrgsReqMvo.setCmiList(new ArrayList<ScormPrgsMvo>());
					for (int j = 0; j < scormList.size(); j++) {
						ScormPrgsMvo scormPrgsMvo = scormList.get(j);
						scormPrgsMvo.setChNid(cntsObj.getChNid());
						scormPrgsMvo.setCntsNid(cntsObj.getCntsNid());
						cmsDwnPrgsReqMvo.getCmiList().add(scormPrgsMvo);
					}
				}
				cnLists.add(cmsDwnPrgsReqMvo);
			}

			requestParams.addParam("cntsList", cnLists);
			//Api 호출
			ApiClient apiClient = new ApiClient(context);
			apiClient.post("/cms/biz/ctm/Cntsdown/syncCntsPrgs.mob", requestParams, CmsDwnPrgsResMvo.class, new ApiClient.ResultCallback() {
				// Concatenates chNid, cntsNid, verSeq and the user nid with no separator, so 12,
				// 345, 1 and 7 give "1234517". This string is compared with a local record's
				// mobileKey, and a null dto yields "".
				private String buildKey(CmsDwnPrgsResMvo dto) {
					String key = "";
					if (dto != null) {
						key = "" + dto.getChNid() + dto.getCntsNid() + dto.getVerSeq() + userSession.getUserNid();
					}
					return key;
				}

				@Override
				public void onResult(Object result, String tag) {
					AppLog.logDebug(LOG_TAG, "checkBeforeSyncProgress, Success");
					CmsDwnPrgsResMvo resMvo = (CmsDwnPrgsResMvo) result;
					DownloadContentsObject obj;
					RealmResults<DownloadContentsObject> localDBs = realm.where(DownloadContentsObject.class)
							.equalTo("userNid", String.valueOf(userSession.getUserNid()))
							.findAll();
					List<CmsDwnPrgsResMvo> cnLists = resMvo.getCntsList();
					// With nothing on either side, no transaction is opened, the dialog is
					// dismissed and success is still reported.
					if (localDBs == null || localDBs.isEmpty() || cnLists == null || cnLists.isEmpty()) {
						context.dismissLoadingDialog();
						if (callback != null) {
							callback.onSuccess();
						}
						return;
					}
					//업데이트 관련 처리
					realm.beginTransaction();

					for (int i = 0; i < cnLists.size(); i++) {
						CmsDwnPrgsResMvo resCont = cnLists.get(i);
						if (resCont != null) {
							for (int j = 0; j < localDBs.size(); j++) {
								obj = localDBs.get(j);
								// Each server item updates only the first local record whose
								// mobileKey matches. If useYn is not "Y", the record is marked N1.
								// If the local verSeq differs from recentVerSeq, it is marked N2.
								// Otherwise the server's progress, status and metadata fields are
								// copied over.
								if (buildKey(resCont).equals(obj.getMobileKey())) {
									if (!"Y".equals(resCont.getUseYn())) {
										obj.setUseYn("N1");
										break;
									} else {
										if (obj.getVerSeq() != resCont.getRecentVerSeq()) {
											obj.setUseYn("N2");
											break;
										} else {
											obj.setPrgsCont(resCont.getPrgsCont());
											obj.setPrgsRt(resCont.getPrgsRt());
											obj.setPrgsCmptYn(resCont.getPrgsCmptYn());
											obj.setVerSeq(resCont.getVerSeq());
											obj.setCntsStsCd(resCont.getCntsStsCd());
											obj.setCntsStsNm(resCont.getCntsStsNm());
											obj.setLastPlayLocFgr(resCont.getLastPlayLocFgr());
											obj.setUseYn(resCont.getUseYn());
											obj.setCntsStsCd(resCont.getCntsStsCd());
											obj.setCntsTitle(resCont.getCntsTitle());
											obj.setRlsEndDtm(resCont.getRlsEndDtm());
											obj.setRlsStrDtm(resCont.getRlsStrDtm());
											obj.setCntsKey(resCont.getCntsKey());
											obj.setViewSeCd(resCont.getViewSeCd());
											break;
										}
									}
								}
							}
						}
					}
					// All updates from the reply are committed together in one transaction.
					realm.commitTransaction();
					context.dismissLoadingDialog();
					if (callback != null) {
						callback.onSuccess();
					}
				}

				@Override
				public void onResult(String result, String tag) {
					AppLog.logDebug(LOG_TAG, "checkBeforeSyncProgress, Failed");
					context.dismissLoadingDialog();
					if (callback != null) {
						callback.onFailure();
					}
				}
			});

		}
	}
}
