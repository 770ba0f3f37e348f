package com.garvotro.cms.eco.scm.mvo;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

/**
 * JSTree를 표현하는 Node 객체
 *
 */
public class JsTreeNodeMvo extends CommMvo{

	private static final long serialVersionUID = -6869472787530407652L;
	
	/**
	 * Null until set; nothing here creates an empty list, so leaf nodes may have a null child
	 * list.
	 */
	private List<JsTreeNodeMvo> children; // 자식 노드 리스트
	/**
	 * Created eagerly so that getData().getAttr() never hits null on a fresh node.
	 */
	private DataMvo data = new DataMvo(); // 표현할 데이터
	private ScormTocMvo metadata; // 표현할 메타데이터
	private String state; // 옵션
	
	public List<JsTreeNodeMvo> getChildren() {
		return children;
	}
	public DataMvo getData() {
		return data;
	}
	public ScormTocMvo getMetadata() {
		return metadata;
	}
	public String getState() {
		return state;
	}
	public void setChildren(List<JsTreeNodeMvo> children) {
		this.children = children;
	}
	public void setData(DataMvo data) {
		this.data = data;
	}
	public void setMetadata(ScormTocMvo metadata) {
		this.metadata = metadata;
	}
	public void setState(String state) {
		this.state = state;
	}

	/**
	 * 표현할 JSTree 데이터를 정의하는 내부 객체
	 *
	 */
	public static class DataMvo{
		private String title; // 트리에 표현될 제목
		/**
		 * Also created eagerly; a node left unset keeps id 0, which can collide with another
		 * node's id.
		 */
		private AttrMvo attr = new AttrMvo(); // 표현될 속성, id값만 가짐
		public AttrMvo getAttr() {
			return attr;
		}
		public String getTitle() {
			return title;
		}
		public void setAttr(AttrMvo attr) {
			this.attr = attr;
		}
		public void setTitle(String title) {
			this.title = title;
		}
	}

	/**
	 * JSTree에서 사용되는 속성을 정의하는 객체<br>
	 * JSTree에서는 각 노드별로 고유 id값을 가지며, id값으로 특정 트리 노드를 선택/탐색할 수 있다.
	 * 
	 */
	public static class AttrMvo{
		/**
		 * Primitive, so an id that was never set is 0, not null.
		 */
		private int id;

		public int getId() {
			return id;
		}
		public void setId(int id) {
			this.id = id;
		}
	}
}
