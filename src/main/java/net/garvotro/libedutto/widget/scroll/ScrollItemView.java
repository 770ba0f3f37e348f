/*
 * Builds a row whose only child is a card wrapping a text view; text and fading go to those inner
 * views, not to the row itself.
 */
package net.garvotro.libedutto.widget.scroll;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ScrollItemView extends LinearLayout
{
    private CardView cardView;
    private TextView textView;

    /**
     * Fades the card only; the scroll view passes values from 0.5 to 1.
     */
    public void setCardAlpha(float alpha)
    {
        cardView.setAlpha(alpha);
    }

    public void setContent(String content)
    {
        textView.setText(content);
    }

    /**
     * Builds the row: a card holding the text.
     */
    protected ScrollItemView(Context context)
    {
        super(context);
        cardView = new CardView(context);
        textView = new TextView(context);
        cardView.addView(textView);
        addView(cardView);
    }
}
