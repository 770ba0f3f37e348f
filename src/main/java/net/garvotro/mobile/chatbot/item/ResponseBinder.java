package net.garvotro.mobile.chatbot.item;

import net.garvotro.mobile.chatbot.vo.teneo.TeneoResponseVo;

/**
 * Class			 : ResponseBinder
 * Description		 : 응답 데이터 바인딩을 위한 인터페이스
 */
public interface ResponseBinder {
	/**
	 * result carries an extra text, shown as the topic by DescrItemHolder.
	 */
	void bindResponse(TeneoResponseVo response, String result);
}
