/*
 * Groups a message's file id list and item list; both start null and the setters keep the caller's
 * list references rather than copies.
 */
package net.garvotro.mobile.chatbot.vo.message;

import java.util.List;

public class MessageVo {

	private List<String> fileUuid;
	private List<ItemVo> item;


	public List<String> getFileUuid() {
		return fileUuid;
	}

	public List<ItemVo> getItem() {
		return item;
	}

	public void setFileUuid(List<String> fileUuid) {
		this.fileUuid = fileUuid;
	}

	public void setItem(List<ItemVo> item) {
		this.item = item;
	}


}
