/*
 * Groups what one home section holds: a title, a list of mixed items, activity items, posts and
 * three adapter objects. Every field starts null and is set and returned by reference, with no
 * checks.
 */
package net.garvotro.libedutto.model;

import com.garvotro.ptl.lms.chn.mvo.ChnHomePostMvo;

import java.util.List;

import net.garvotro.mobile.adapter.CompleteStandardAdapter;
import net.garvotro.mobile.adapter.CourseModuleAdapter;
import net.garvotro.mobile.renewalcommunity.adapter.PostListAdapter;

public class HomeData {

	private String title;

	/**
	 * Typed Object, so each element's class must be checked before it is cast.
	 */
	private List<Object> items;
	private List<ActivityItem> activities;
	private List<ChnHomePostMvo> posts;
	
	/**
	 * The banner, notice and profile fields hold adapter instances of the imported types, not
	 * plain data, so a HomeData keeps those adapters reachable for as long as it is referenced.
	 */
	private CompleteStandardAdapter banner;

	private CourseModuleAdapter notice;

	private PostListAdapter profile;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setItems(List<Object> items) {
		this.items = items;
	}

	public void setNotice(CourseModuleAdapter notice) {
		this.notice = notice;
	}

	public void setBanner(CompleteStandardAdapter banner) {
		this.banner = banner;
	}

	public void setProfile(PostListAdapter profile) {
		this.profile = profile;
	}

	public List<Object> getItems() {
		return items;
	}

	public void setActivities(List<ActivityItem> activities) {
		this.activities = activities;
	}

	public List<ActivityItem> getActivities() {
		return activities;
	}

	public void setPosts(List<ChnHomePostMvo> posts) {
		this.posts = posts;
	}

	public List<ChnHomePostMvo> getPosts() {
		return posts;
	}

	public CourseModuleAdapter getNotice() {
		return notice;
	}

	public PostListAdapter getProfile() {
		return profile;
	}

	public CompleteStandardAdapter getBanner() {
		return banner;
	}

}
