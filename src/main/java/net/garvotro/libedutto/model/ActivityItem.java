/*
 * Carries one activity entry for a list. It adds to CommMvo's fields the group the entry belongs
 * to, its list position (0 until set) and five boolean flags, each changed only through its
 * setter. Because the class is Serializable, the group object must also be serializable whenever
 * it is set, or Java serialization of the item throws NotSerializableException.
 */
package net.garvotro.libedutto.model;

import com.garvotro.ptl.lms.act.mvo.DispGrpActvtMvo;
import com.garvotro.scm.sys.mvo.CommMvo;

import java.io.Serializable;

public class ActivityItem extends CommMvo implements Serializable {

	private DispGrpActvtMvo group;

	private int position = 0;
	private boolean selected, read, done, hidden, pinned;

	public void setPosition(int position) {
		this.position = position;
	}

	public void setGroup(DispGrpActvtMvo group) {
		this.group = group;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isSelected() {
		return selected;
	}

	public int getPosition() {
		return position;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public void setDone(boolean done) {
		this.done = done;
	}

	public boolean isRead() {
		return read;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public boolean isDone() {
		return done;
	}

	public void setPinned(boolean pinned) {
		this.pinned = pinned;
	}
	
	public boolean isHidden() {
		return hidden;
	}
	
	public DispGrpActvtMvo getGroup() {
		return group;
	}

	public boolean isPinned() {
		return pinned;
	}
	
}
