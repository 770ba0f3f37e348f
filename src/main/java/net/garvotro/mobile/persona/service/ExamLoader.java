/*
 * Wraps four server calls of the learning flow: loading the questions of a step, fetching the next
 * question, fetching a previous question, and saving the chosen answer. Each method packs its
 * arguments into an ApiRequest, posts it to its endpoint with the expected response class, and
 * hands the typed result to the single ExamListener. A failed cast, or any exception thrown while
 * handing a result to the listener, is reported through onFailure with a localized network error
 * and an empty code. Server errors reach onFailure unchanged. setListener must be called before
 * any load or save, since every callback calls the listener directly.
 */
package net.garvotro.mobile.persona.service;

import android.content.Context;
import android.text.TextUtils;

import com.garvotro.ptl.psn.trn.mvo.PsnExamMvo;
import com.garvotro.ptl.psn.trn.mvo.PsnNextInfoMvo;
import com.garvotro.ptl.psn.trn.mvo.TrnExamMvo;
import com.garvotro.ptl.psn.trn.mvo.TrnPrvsExamMvo;
import com.scic3.ciw.sess.R;

import java.util.List;

import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.request.ApiRequest;

/**
 * 모바일 교육 문항 API 호출
 */
public class ExamLoader {

    /**
     * Used to build the client and to resolve the fallback error message in every callback.
     */
    private final Context context;

    /**
     * One client per loader, shared by all four calls.
     */
    private final ApiClient client;
    private ExamListener listener;

    public ExamLoader(Context context){

        this.context = context;
        this.client = new ApiClient(this.context);
    }

    public void setListener(ExamListener listener) {
        this.listener = listener;
    }

    /**
     * 이전 평가 문항 조회용 API 호출
     * @param trnNid Tranig number.
     * @param qstiNid Item id
     * @param stsCd Status Code
     */
    public void loadPreviousExam(final int trnNid, final String qstiNid, final String stsCd){
        // The status code is put as given here; only saveLearnResult replaces an empty or null
        // code with an empty string.
        ApiRequest request = new ApiRequest();
        request.put("trnNid", trnNid);
        request.put("qstiNid", qstiNid);
        request.put("trnStuStsCd", stsCd);

        // The reply is expected as a TrnPrvsExamMvo; any other type fails the cast in the
        // callback.
        client.post("/ptl/psn/trn/Learn/selectListMobPrvsLearnExam.mob", request, TrnPrvsExamMvo.class,
                new ApiClient.ResultCallback(){
                    @Override
                    public void onResult(Object result, String token) {
                        // The cast sits inside the try so that a response of an unexpected type,
                        // or an exception from the listener's own handler, becomes a generic
                        // onFailure call instead of escaping the callback.
                        try {
                            TrnPrvsExamMvo response = (TrnPrvsExamMvo)result;
                            listener.onPreviousExam(response);
                        } catch(Exception e) {
                            listener.onFailure(context.getString(R.string.network_error_message_1), "");
                        }
                    }

                    // Server-side failure: the message and cdM are passed through untouched.
                    @Override
                    public void onResult(String message, String cdM){
                        listener.onFailure(message, cdM);
                    }
                }
        );
    }

    /**
     * 학습 문항 결과 저장용 API 호출
     * @param exercise exam list
     * @param choiceIndex index of the chosen exam
     * @param trnStuStsCd status code
     * @param choiceFlag value passed back to the listener
     */
    public void saveLearnResult(final int trnNid, String qstiNid, final String trnStuStsCd, List<PsnExamMvo> exercise, int choiceIndex, final int choiceFlag){

        ApiRequest request = new ApiRequest();

        request.put("trnNid", trnNid);
        // Only the chosen exam's id is sent, so choiceIndex must be a valid index into exercise or
        // get throws before any request is made; with three exams and choiceIndex 2, the third
        // exam's examNid is sent.
        request.put("examNid", exercise.get(choiceIndex).getExamNid());
        request.put("qstiNid", qstiNid);
        // TextUtils.isEmpty is true for both null and "", so either one is sent as "".
        request.put("trnStuStsCd", (TextUtils.isEmpty(trnStuStsCd)) ? "" : trnStuStsCd);

        client.post("/ptl/psn/trn/Learn/saveMobLearnQstiResult.mob", request, PsnNextInfoMvo.class,
                new ApiClient.ResultCallback(){
                    @Override
                    public void onResult(Object result, String token){

                        try {
                            PsnNextInfoMvo response = (PsnNextInfoMvo) result;
                            // choiceFlag is never sent to the server; it is handed back to the
                            // listener unchanged with the saved result.
                            listener.onResultSaved(response, choiceFlag);

                        } catch(Exception e) {
                            listener.onFailure(context.getString(R.string.network_error_message_1), "");
                        }

                    }

                    @Override
                    public void onResult(String message, String cdM){

                        listener.onFailure(message, cdM);
                    }
                }
        );
    }

    /**
     * 평가 문항 조회용 API 호출
     * @param qstiNid Item id
     * @param trnNid trainging number
     * @param trnStuStsCd status code
     * @param rule rule
     */
    public void loadLearnExam(final int trnNid, final String qstiNid, final String trnStuStsCd, final String rule){

        ApiRequest request = new ApiRequest();
        request.put("trnNid", trnNid);
        request.put("qstiNid", qstiNid);
        request.put("trnStuStsCd", trnStuStsCd);
        request.put("procRuleCd", rule);
        // reLearn is "Y" only when the status is D in any case, so "d" also gives "Y"; any other
        // value, null included, gives "N".
        request.put("reLearn", "D".equalsIgnoreCase(trnStuStsCd) ? "Y" : "N");

        client.post("/ptl/psn/trn/Learn/selectListMobLearnExam.mob", request, TrnExamMvo.class,
                new ApiClient.ResultCallback(){
                    @Override
                    public void onResult(Object result, String token) {
                        try {
                            TrnExamMvo response = (TrnExamMvo) result;
                            listener.onLearnExam(response);
                        } catch(Exception e) {
                            listener.onFailure(context.getString(R.string.network_error_message_1), "");
                        }
                    }

                    @Override
                    public void onResult(String message, String cdM){
                        listener.onFailure(message, cdM);
                    }
                }
        );
    }

    /**
     * 평가 문항 조회용 API 호출
     * @param trnNid trainging id
     * @param trnStuStsCd status  code
     * @param rule rule
     */
    public void loadNextExam(final int trnNid, final String trnStuStsCd, final String rule){

        // qstiNid is not sent here, unlike loadLearnExam; the reLearn rule and the TrnExamMvo
        // response type are the same.
        ApiRequest request = new ApiRequest();
        request.put("trnNid", trnNid);
        request.put("trnStuStsCd", trnStuStsCd);
        request.put("procRuleCd", rule);
        request.put("reLearn", "D".equalsIgnoreCase(trnStuStsCd) ? "Y" : "N");

        client.post("/ptl/psn/trn/Learn/selectMobQstiNext.mob", request, TrnExamMvo.class,
                new ApiClient.ResultCallback(){
                    @Override
                    public void onResult(Object result, String token) {
                        try {
                            TrnExamMvo response = (TrnExamMvo)result;
                            listener.onNextExam(response);
                        } catch(Exception E) {
                            listener.onFailure(context.getString(R.string.network_error_message_1), "");
                        }
                    }

                    @Override
                    public void onResult(String message, String cdM){
                        listener.onFailure(message, cdM);
                    }
                }
        );
    }

    /**
     * Exam callback listener
     */
    public interface ExamListener {

        /**
         * flag is the choiceFlag that was given to saveLearnResult.
         */
        void onResultSaved(PsnNextInfoMvo nextInfo, int flag);

        /**
         * Receives the result of loadNextExam; onLearnExam receives the same type from
         * loadLearnExam.
         */
        void onNextExam(TrnExamMvo exam);

        void onPreviousExam(TrnPrvsExamMvo exam);

        /**
         * cdM carries the server's code on server failures and an empty string on local ones.
         */
        void onFailure(String message, String cdM);

        void onLearnExam(TrnExamMvo item);
    }
}
