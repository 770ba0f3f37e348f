/*
 * Binds a quest's question card through a data binding: an attachment count, description text that
 * collapses to two lines with an expand toggle, and a media area chosen by media type code. bind
 * fills the attachment chip and the text, then waits for the description's first layout to measure
 * its line count, then calls bindMedia. Taps on the submit button, attachment chip, images and
 * media are forwarded to the QuestActionListener. setListener accepts a listener only while none
 * is held.
 */
package net.garvotro.mobile.quest.holder;

import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.garvotro.act.qst.imp.mvo.QuestImplMvo;
import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.widget.image.ImagePagerWithIndicator;
import net.garvotro.mobile.binding.LevelupQuestQuestionBinding;
import net.garvotro.mobile.quest.adapter.QuestRecyclerAdapter.QuestActionListener;

public class QuestionItemHolder extends RecyclerView.ViewHolder {
    private QuestActionListener listener;
    /**
     * Set to false after the first description layout and never reset, so the collapse check runs
     * once per holder.
     */
    private boolean firstLayout = true;
    private final LevelupQuestQuestionBinding binding;

    public QuestionItemHolder(LevelupQuestQuestionBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        // Wired once in the constructor; the listener is read at click time, so a later
        // setListener still takes effect.
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                listener.onDismiss();
            }
        });
    }

    private void bindMedia(final QuestImplMvo mvo) {
        String cd;
        // A null code becomes "" so the String switch does not throw; "" matches no case.
        if (mvo.getMediaTypCd() == null) cd = "";
        else cd = mvo.getMediaTypCd();

        binding.contentsLayout.resetViews();

        switch (cd) {
            case "001":
                binding.contentsLayout.showPager(mvo.getImageList(), new ImagePagerWithIndicator.PageClickListener() {
                    @Override
                    public void onPageScrolled(int position) {
                    }

                    @Override
                    public void onPageClick(int position) {
                        if (listener != null) {
                            listener.onAnswerSelected(binding.contentsLayout.getPager().getList(), position);
                        }
                    }
                });
                break;

            // "002" and "003" share one branch: both show the representative image, and the click
            // reports true for "002" and false for "003" along with the contents info and the
            // quest name.
            case "002":
            case "003":
                binding.contentsLayout.setQuestImage(mvo.getRepImgFileUuid());
                // cd is assigned in two branches, so it is not effectively final; this copy lets
                // the anonymous listener capture it.
                final String typeCode = cd;
                binding.contentsLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onMediaUploaded(mvo.getCntsInfo(), "002".equals(typeCode), mvo.getActvtImplNm());
                        }
                    }
                });
                break;
        }
    }

    public void bind(final QuestImplMvo mvo) {
        if (mvo == null) return;
        // Example: an attachment list of 3 shows "3" in the clip text, while a null or empty list
        // hides it.
        if (mvo.getAtcfList() != null && !mvo.getAtcfList().isEmpty()) {
            binding.clipText.setVisibility(View.VISIBLE);
            binding.clipText.setText(String.valueOf(mvo.getAtcfList().size()));
            binding.clipText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRetry();
                    }
                }
            });
        } else {
            binding.clipText.setVisibility(View.GONE);
        }
        binding.descriptionText.setText(mvo.getQuestCont());

        // getLineCount only gives the real count after layout, so the check waits for a layout
        // pass instead of running right after setText.
        binding.descriptionText.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v,
                                       int left,
                                       int top,
                                       int right,
                                       int bottom,
                                       int oldLeft,
                                       int oldTop,
                                       int oldRight,
                                       int oldBottom) {
                if (!firstLayout) {
                    return;
                }
                firstLayout = false;
                // Example: a 5-line description gets the expand button and is cut to 2 lines,
                // while a 2-line description hides the button.
                if (binding.descriptionText.getLineCount() > 2) {
                    binding.expandButton.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams lp = binding.descriptionText.getLayoutParams();
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    binding.descriptionText.setLayoutParams(lp);
                    binding.descriptionText.setMaxLines(2);
                    binding.descriptionText.invalidate();

                    binding.expandButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A max of 2 means collapsed, so the tap expands to unlimited lines
                            // and shows the close icon; otherwise the tap collapses back to 2
                            // lines and shows the open icon.
                            if (binding.descriptionText.getMaxLines() == 2) {
                                binding.expandButton.setImageDrawable(ResourcesCompat.getDrawable(binding.getRoot().getResources(), R.drawable.list_text_btn_close, null));
                                binding.descriptionText.setMaxLines(Integer.MAX_VALUE);
                            } else {
                                binding.expandButton.setImageDrawable(ResourcesCompat.getDrawable(binding.getRoot().getResources(), R.drawable.list_text_btn_open, null));
                                binding.descriptionText.setMaxLines(2);
                            }
                            binding.descriptionText.invalidate();
                        }
                    });

                } else {
                    binding.expandButton.setVisibility(View.GONE);
                }
            }
        });

        bindMedia(mvo);
    }

    public void setListener(QuestActionListener dialog) {
        // The first non-null listener sticks, and later calls are ignored while one is held.
        if (this.listener == null) this.listener = dialog;
    }
}
