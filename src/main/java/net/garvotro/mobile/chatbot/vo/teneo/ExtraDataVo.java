/*
 * Holds the extra data attached to a Teneo response: action and data types, a message item, query,
 * user input, paging and topic strings, and a nested search result, plus two fields that mark
 * whether and where the data was used. The search result nests two levels deep:
 * SearchResultOuterMvo carries the result code, message, date and a list of SendInputVo, and its
 * SearchResultDataMvo holds the FAQ, product and term lists and a SearchRespVo. Both nested
 * classes are inner, not static, so an instance can only be made from an enclosing instance, such
 * as extra.new SearchResultOuterMvo(). Accessors store and return the references they receive.
 */
package net.garvotro.mobile.chatbot.vo.teneo;

import java.util.List;

import net.garvotro.mobile.chatbot.vo.message.MessageVo;
import net.garvotro.mobile.chatbot.vo.search.FaqRespVo;
import net.garvotro.mobile.chatbot.vo.search.ProdRespVo;
import net.garvotro.mobile.chatbot.vo.search.SearchRespVo;
import net.garvotro.mobile.chatbot.vo.search.TermRespVo;

public class ExtraDataVo {

    /**
     * The SA_s prefix lives only on the fields and the accessors drop it, so setActionType writes
     * SA_sActionType and anything binding by field name must use the prefixed names.
     */
    private String SA_sActionType;
    private String SA_sDataTyp;
    private MessageVo SA_sMessageItem;
    /**
     * The result count is kept as a String, not a number, so a caller needing a count has to parse
     * it and handle null or non-numeric text.
     */
    private String SA_sNumberResult;
    private String SA_sPageInfo;
    private String SA_sQuery;
    private SearchResultOuterMvo SA_sSearchResult;
    private String SA_sTargetTopic;
    private String SA_sTextBinder;
    private String SA_sUserInput;
    /**
     * isUsed starts false, and usedIndex, being an Integer, stays null until setUsedIndex is
     * called, so unboxing it before then throws a NullPointerException.
     */
    private boolean isUsed;
    private Integer usedIndex;

    public String getActionType() {
        return SA_sActionType;
    }

    public String getDataTyp() {
        return SA_sDataTyp;
    }

    public boolean getIsUsed() {
        return isUsed;
    }

    public MessageVo getMessageItem() {
        return SA_sMessageItem;
    }

    public String getNumberResult() {
        return SA_sNumberResult;
    }

    public String getPageInfo() {
        return SA_sPageInfo;
    }

    public String getQuery() {
        return SA_sQuery;
    }

    public SearchResultOuterMvo getSearchResult() {
        return SA_sSearchResult;
    }

    public String getTargetTopic() {
        return SA_sTargetTopic;
    }

    public String getTextBinder() {
        return SA_sTextBinder;
    }

    public Integer getUsedIndex() {
        return usedIndex;
    }

    public String getUserInput() {
        return SA_sUserInput;
    }

    public void setActionType(String SA_sActionType) {
        this.SA_sActionType = SA_sActionType;
    }

    public void setDataTyp(String SA_sDataTyp) {
        this.SA_sDataTyp = SA_sDataTyp;
    }

    public void setIsUsed(boolean isUsed) {
        this.isUsed = isUsed;
    }

    public void setMessageItem(MessageVo SA_sMessageItem) {
        this.SA_sMessageItem = SA_sMessageItem;
    }

    public void setNumberResult(String SA_sNumberResult) {
        this.SA_sNumberResult = SA_sNumberResult;
    }

    public void setPageInfo(String SA_sPageInfo) {
        this.SA_sPageInfo = SA_sPageInfo;
    }

    public void setQuery(String SA_sQuery) {
        this.SA_sQuery = SA_sQuery;
    }

    public void setSearchResult(SearchResultOuterMvo SA_sSearchResult) {
        this.SA_sSearchResult = SA_sSearchResult;
    }

    public void setTargetTopic(String SA_sTargetTopic) {
        this.SA_sTargetTopic = SA_sTargetTopic;
    }

    public void setTextBinder(String SA_sTextBinder) {
        this.SA_sTextBinder = SA_sTextBinder;
    }

    public void setUsedIndex(Integer usedIndex) {
        this.usedIndex = usedIndex;
    }

    public void setUserInput(String SA_sUserInput) {
        this.SA_sUserInput = SA_sUserInput;
    }

    /**
     * Inner class: each instance holds a reference to the ExtraDataVo that created it.
     */
    public class SearchResultOuterMvo {

        private SearchResultDataMvo data;
        private String resultCode;
        private String resultDate;
        private String resultMsg;
        /**
         * The getter returns the stored list itself, so adding to it changes this object.
         */
        private List<SendInputVo> sendInput;

        public SearchResultDataMvo getData() {
            return this.data;
        }

        public String getResultCode() {
            return this.resultCode;
        }

        public String getResultDate() {
            return this.resultDate;
        }

        public String getResultMsg() {
            return this.resultMsg;
        }

        public List<SendInputVo> getSendInput() {
            return this.sendInput;
        }

        public void setData(SearchResultDataMvo data) {
            this.data = data;
        }

        public void setResultCode(String resultCode) {
            this.resultCode = resultCode;
        }

        public void setResultDate(String resultDate) {
            this.resultDate = resultDate;
        }

        public void setResultMsg(String resultMsg) {
            this.resultMsg = resultMsg;
        }

        public void setSendInput(List<SendInputVo> sendInput) {
            this.sendInput = sendInput;
        }

        /**
         * Also an inner class, so it needs an enclosing SearchResultOuterMvo, for example
         * outer.new SearchResultDataMvo().
         */
        public class SearchResultDataMvo {

            private List<FaqRespVo> faq;
            private List<ProdRespVo> prod;
            private SearchRespVo result;
            private List<TermRespVo> term;

            public List<FaqRespVo> getFaq() {
                return this.faq;
            }

            public List<ProdRespVo> getProd() {
                return this.prod;
            }

            public SearchRespVo getResult() {
                return this.result;
            }

            public List<TermRespVo> getTerm() {
                return this.term;
            }

            public void setFaq(List<FaqRespVo> faq) {
                this.faq = faq;
            }

            public void setProd(List<ProdRespVo> prod) {
                this.prod = prod;
            }

            public void setResult(SearchRespVo result) {
                this.result = result;
            }

            public void setTerm(List<TermRespVo> term) {
                this.term = term;
            }
        }
    }
}
