/*
 * Draws a horizontally centered row of filled dots, one per page, painting the current page's dot
 * with the select color and the others with the normal color. Dot size and spacing come from
 * either setPageInfo or setting, and setCurrentPage triggers a redraw.
 */
package net.garvotro.libedutto.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.scic3.ciw.sess.R;

import net.garvotro.mobile.MobileResources;

public class CircleIndicator extends View {

	private int pageCount;
	private int currentPage;
	/**
	 * Serves as the dot's diameter: onDraw draws each circle with radius / 2, centered halfRadius
	 * from the top, so the dots touch the top edge.
	 */
	private int radius;
	private int gap;
	private int halfRadius;

	Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CircleIndicator(Context context) {
		super(context);

		if (isInEditMode()) {
			return ;
		}

		normalPaint.setStyle(Paint.Style.FILL);
		normalPaint.setColor(ContextCompat.getColor(getContext(), R.color.indicatorBaseColor));

		selectPaint.setStyle(Paint.Style.FILL);
		selectPaint.setColor(ContextCompat.getColor(getContext(), R.color.cet_divider_focus_color));
	}

	public CircleIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);

		if (isInEditMode()) {
			return ;
		}

		initAttributes(context, attrs);
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		// Attribute index 0 is the selected color and index 1 the normal color; each falls back to
		// the same resource color the one-argument constructor uses.
		TypedArray ta = context.obtainStyledAttributes(attrs, MobileResources.Styleable.CircleIndicator);
		int selectedColor = ta.getColor(0, ContextCompat
				.getColor(getContext(), R.color.cet_divider_focus_color));
		int normalColor = ta.getColor(1, ContextCompat
				.getColor(getContext(), R.color.indicatorBaseColor));

		normalPaint.setStyle(Paint.Style.FILL);
		normalPaint.setColor(normalColor);

		selectPaint.setStyle(Paint.Style.FILL);
		selectPaint.setColor(selectedColor);

		ta.recycle();
	}

	/**
	 * Hides the whole indicator when there is at most one page; the float sizes are truncated to
	 * int.
	 */
	public void setPageInfo(int pageCount, float pageSize, float space) {
		if (pageCount > 1) {
			setVisibility(View.VISIBLE);
		} else {
			setVisibility(View.GONE);
		}
		this.pageCount = pageCount;
		this.radius = (int)pageSize;
		this.gap = (int)space;
		this.halfRadius = radius / 2;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The row covers pageCount dots plus the gaps between them; radius 10, gap 6 and 3 pages
		// give 42. On a 200-pixel canvas the first center is 100 + 10 - 21 = 89, followed by 105
		// and 121.
		int totalWidth = radius * pageCount + gap * (pageCount - 1);
		int width = canvas.getWidth() / 2;
		int leftStartPoint = width + radius - totalWidth / 2;

		for (int i = 0; i < pageCount; ++i) {
			int circleCenterX = leftStartPoint + i * (radius + gap);
			// A currentPage outside 0 to pageCount - 1 leaves every dot in the normal color.
			if (i == currentPage) {
				canvas.drawCircle(circleCenterX, halfRadius, radius / 2, selectPaint);
			} else {
				canvas.drawCircle(circleCenterX, halfRadius, radius / 2, normalPaint);
			}
		}
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
		invalidate();
	}

	/**
	 * Takes dot size and gap from dimension resources; unlike setPageInfo it leaves visibility
	 * unchanged.
	 */
	public void setting(int pageCount) {
		this.pageCount = pageCount;
		this.radius = (int) getResources().getDimension(R.dimen.common_circle_indicator_radius);
		this.gap = (int) getResources().getDimension(R.dimen.common_circle_indicator_gap);
		this.halfRadius = radius / 2;
	}
}
