/*
 * Bundles a search reply: four result lists for communities, contents, materials and personas, a
 * total for each, and an isValid flag. Each total is set independently of its list, and nothing
 * here derives a total from a list's size. For example, totalOfContent may hold 42 while contents
 * holds 10 entries.
 */
package net.garvotro.mobile.chatbot.vo.search;

import com.garvotro.scm.sys.mvo.CommMvo;

import java.util.List;

public class SearchRespVo extends CommMvo {
	/**
	 * 검색 리턴 vo
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Each list is null until set and is kept by reference, so the getter returns the caller's own
	 * list.
	 */
	private List<CmtRespVo> communities;
	private List<CntsRespVo> contents;
	/**
	 * A primitive boolean, so it reads false until setIsValid(true) is called; because the getter
	 * is getIsValid, the JavaBeans property is named isValid.
	 */
	private boolean isValid;
	private List<MtlRespVo> materials;
	private List<PersonaRespVo> personas;
	/**
	 * The totals are Integer, so an unset total reads null rather than 0.
	 */
	private Integer totalOfCommunity;
	private Integer totalOfContent;
	private  Integer totalOfMaterial;
	private Integer totalOfPersona;

	public List<CmtRespVo> getCommunities() {
		return communities;
	}
	public List<CntsRespVo> getContents() {
		return contents;
	}
	public boolean getIsValid() {
		return isValid;
	}
	public List<MtlRespVo> getMaterials() {
		return materials;
	}
	public List<PersonaRespVo> getPersonas() {
		return personas;
	}
	public Integer getTotalOfCommunity() {
		return totalOfCommunity;
	}
	public Integer getTotalOfContent() {
		return totalOfContent;
	}
	public Integer getTotalOfMaterial() {
		return totalOfMaterial;
	}
	public Integer getTotalOfPersona() {
		return totalOfPersona;
	}
	public void setCommunities(List<CmtRespVo> communities) {
		this.communities = communities;
	}
	public void setContents(List<CntsRespVo> contents) {
		this.contents = contents;
	}
	public void setIsValid(boolean isValid) {
		this.isValid = isValid;
	}
	public void setMaterials(List<MtlRespVo> materials) {
		this.materials = materials;
	}
	public void setPersonas(List<PersonaRespVo> personas) {
		this.personas = personas;
	}
	public void setTotalOfCommunity(Integer totalOfCommunity) {
		this.totalOfCommunity = totalOfCommunity;
	}
	public void setTotalOfContent(Integer totalOfContent) {
		this.totalOfContent = totalOfContent;
	}
	public void setTotalOfMaterial(Integer totalOfMaterial) {
		this.totalOfMaterial = totalOfMaterial;
	}
	public void setTotalOfPersona(Integer totalOfPersona) {
		this.totalOfPersona = totalOfPersona;
	}


}
