package net.garvotro.mobile.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.garvotro.cmm.eco.fil.mvo.FileMvo;
import com.scic3.ciw.sess.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.FileUploadActivity;
import net.garvotro.libedutto.api.ImageLoader;
import net.garvotro.libedutto.util.TextFormatter;

/**
 * <pre>
 * 첨부파일 어댑터
 * </pre>
 */
public class AttachedFileAdapter extends BaseAdapter {
	/**
	 * 수량 변경에 대한 콜백 인터페이스
	 */
	public interface OnCountChangedListener {

		/**
		 * 파일 수량 변경시처리
		 * 
		 * @param count 파일 수량
		 */
		void onCountChanged(int count);

	}

	/**
	 * 첨부파일 아이템
	 */
	public class FileItem {
		/**
		 * 로컬 첨부파일여부
		 */
		public boolean isLocal = false;

		/**
		 * 서버 첨부파일
		 */
		public FileMvo fileMvo;

		/**
		 * 로컬 첨부파일
		 */
		public File file;

		/**
		 * 영화 첨부파일 여부
		 */
		private boolean fullScan;

		/**
		 * 서버 첨부파일 생성자
		 * 
		 * @param fileMvo 서버 첨부파일 객체
		 */
		public FileItem(FileMvo fileMvo) {
			this.fileMvo = fileMvo;
		}

		/**
		 * 서버 첨부파일 생성자
		 * 
		 * @param fileMvo 서버 첨부파일 객체
		 * @param fullScan 영화 첨부파일 여부
		 */
		public FileItem(FileMvo fileMvo, boolean fullScan) {
			this.fileMvo = fileMvo;
			this.fullScan = fullScan;
		}

		/**
		 * 로컬 첨부파일 생성자
		 * 
		 * @param file 로컬 첨부 파일
		 */
		public FileItem(File file) {
			isLocal = true;
			this.file = file;
		}

		/**
		 * 로컬 첨부파일 생성자
		 * 
		 * @param file 로컬 첨부파일
		 * @param fullScan 영화 첨부파일 여부
		 */
		public FileItem(File file, boolean fullScan) {
			isLocal = true;
			this.file = file;
			this.fullScan = fullScan;
		}

		/**
		 * 파일용량 추출
		 * 
		 * @return 파일용량
		 */
		public String getFileSize() {
			long fileSize = 0;

			if (isLocal) {
				fileSize = file.length();
			} else {
				if (fileMvo.getFileSize() == null) {
					return "";
				} else {
					fileSize = fileMvo.getFileSize();
				}
			}

			// Formats the byte count with the adapter's context, so each item depends on its
			// enclosing adapter; a size of 0 still yields a formatted zero, while a missing server
			// size yields an empty string.
			return Formatter.formatShortFileSize(context, fileSize);
		}

		/**
		 * 이미지 해상도 조회
		 * 
		 * @return 이미지 해상도
		 */
		private String getResolution() {
			String resoulution = "";

			if (isLocal) {
				BitmapFactory.Options opts = new BitmapFactory.Options();
				// Only the image bounds are read, so no pixel buffer is allocated; if the file
				// cannot be decoded the out fields keep their defaults and the text shows those
				// values.
				opts.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(file.getAbsolutePath(), opts);

				resoulution = opts.outWidth + "x" + opts.outHeight;
			} else {
				if (fileMvo.getImgWidth() == null || fileMvo.getImgHeight() == null) {
					return "";
				} else {
					resoulution = fileMvo.getImgWidth() + "x" + fileMvo.getImgHeight();
				}
			}

			return resoulution;
		}

		/**
		 * 재생시간 조회
		 * 
		 * @return 재생시간
		 */
		private String getDuration() {
			String text = "";

			// A local file is read only when fullScan is set; a local item without fullScan falls
			// to the server branch, where the null fileMvo check returns an empty string.
			if (fullScan && isLocal) {
				MediaMetadataRetriever mmr = new MediaMetadataRetriever();
				String durationStr;
				try {
					mmr.setDataSource(context, Uri.fromFile(file));
					durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
				} finally {
					try {
						mmr.release();
					} catch (Exception e) {
						// ignore
					}
				}
				// The retriever reports milliseconds as text; a file without a duration entry
				// gives null here and leaves the text empty.
				if (durationStr != null) {
					text = TextFormatter.formatDuration(Integer.parseInt(durationStr));
				}
			} else {
				if (fileMvo == null || fileMvo.getCntsPlayTime() == null) {
					return "";
				} else {
					text = fileMvo.getCntsPlayTime();
					// Server play time is taken as whole seconds and scaled to milliseconds to
					// match the local branch, so "90" becomes 90000.
					text = TextFormatter.formatDuration(Integer.parseInt(text) * 1000);
				}
			}

			return text;
		}
	}

	/**
	 * 컨텍스트
	 */
	private final Context context;

	/**
	 * 아이템
	 */
	private final List<FileItem> items;

	/**
	 * 수량 변경 리스너
	 */
	private final OnCountChangedListener listener;

	/**
	 * 읽기 전용 여부
	 */
	private boolean readOnly;

	/**
	 * 삭제 확인 여부
	 */
	private boolean confirmDeletion;

	/**
	 * 생성자
	 * 
	 * @param context 컨텍스트
	 * @param files 파일
	 * @param listener 이벤트 리스너
	 */
	public AttachedFileAdapter(Context context, List<File> files, OnCountChangedListener listener) {
		this.context = context;
		items = new ArrayList<FileItem>();

		if (files != null) {
			for (File file : files) {
				// Items built from the constructor list are always local and never fullScan.
				items.add(new FileItem(file));
			}
		}

		this.listener = listener;
	}

	/**
	 * 아이템 삭제
	 * 
	 * @param position 위치
	 */
	private void removeItem(int position) {
		items.remove(position);
		notifyDataSetChanged();
	}

	/**
	 * 첨부파일 아이템 조회
	 * 
	 * @param position 위치
	 * @return 첨부파일 아이템
	 */
	public FileItem getFileItem(int position) {
		// Returns null instead of throwing for a position past the end; a negative position still
		// reaches List.get.
		return items.size() > position ? items.get(position) : null;
	}

	/**
	 * 아이템 추가
	 * 
	 * @param file 첨부파일
	 */
	public void addFile(File file) {
		if (file != null) {
			items.add(new FileItem(file));
			notifyDataSetChanged();
		}
	}

	/**
	 * 아이템 추가
	 * 
	 * @param file 첨부파일
	 * @param fullScan 영화 첨부파일 여부
	 */
	public void addFile(File file, boolean fullScan) {
		if (file != null) {
			items.add(new FileItem(file, fullScan));
			notifyDataSetChanged();
		}
	}

	/**
	 * 아이템 추가
	 * 
	 * @param fileMvoList 서버연동 첨부파일 목록
	 */
	public void addFiles(List<FileMvo> fileMvoList) {
		if (fileMvoList != null) {
			for (FileMvo fileMvo : fileMvoList) {
				items.add(new FileItem(fileMvo));
				// Notifying inside the loop fires the count listener once per added file, so three
				// files produce counts n+1, n+2 and n+3.
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * 아이템 추가
	 * 
	 * @param fileMvoList 서버연동 첨부파일 목록
	 * @param fullScan 영화 첨부파일 여부
	 */
	public void addFiles(List<FileMvo> fileMvoList, boolean fullScan) {
		if (fileMvoList != null) {
			for (FileMvo fileMvo : fileMvoList) {
				items.add(new FileItem(fileMvo, fullScan));
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * 아이템 제거
	 * 
	 * @param fileItem 첨부파일 아이템
	 */
	public void removeItem(FileItem fileItem) {
		items.remove(fileItem);
		notifyDataSetChanged();
	}

	/**
	 * 아이템 추가
	 * 
	 * @param fileItem 첨부파일 아이템
	 * @param position 위치
	 */
	public void insertItem(FileItem fileItem, int position) {
		// Position must lie between 0 and the current size, otherwise List.add throws.
		items.add(position, fileItem);
		notifyDataSetChanged();
	}

	/**
	 * 읽기 전용 여부 설정
	 * 
	 * @param readOnly 읽기 전용 여부
	 */
	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}
	
	/**
	 * 삭제 확인 여부 설정
	 * 
	 * @param confirmDeletion 삭제 확인 여부
	 */
	public void setConfirmDeletion(boolean confirmDeletion) {
		this.confirmDeletion = confirmDeletion;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getFileItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		FileViewHolder holder;
		if (convertView == null) {
			holder = new FileViewHolder();
			// Inflating without a parent ignores the root layout params from the row layout.
			convertView = LayoutInflater.from(context).inflate(R.layout.common_list_09_attached_file, null);

			holder.thumbnail = (ImageView) convertView.findViewById(R.id.common_list_iv_thumbnail);
			holder.thumbnailLayout = convertView.findViewById(R.id.common_list_iv_thumbnail_layout);
			holder.text1 = (TextView) convertView.findViewById(R.id.common_list_tv_text1);
			holder.text2 = (TextView) convertView.findViewById(R.id.common_list_tv_text2);
			holder.deleteButton = convertView.findViewById(R.id.common_list_btn_delete);
			holder.handle = convertView.findViewById(R.id.common_list_handle);
			holder.movieDeleteButton = convertView.findViewById(R.id.common_list_movie_btn_delete);
			holder.textLayout = (LinearLayout) convertView.findViewById(R.id.common_list_tv_layout);

			convertView.setTag(holder);
		} else {
			holder = (FileViewHolder) convertView.getTag();
		}

		final FileItem item = getFileItem(position);
		if (item != null) {
			if (item.isLocal) {
				ImageLoader.loadFile(item.file, holder.thumbnail);
			} else {
				ImageLoader.loadImage(item.fileMvo.getFileUuid(), holder.thumbnail);
			}
			if (item.fullScan) {
				holder.text1.setText(item.getDuration());
			} else {
				holder.text1.setText(item.getResolution());
			}
			holder.text2.setText(item.getFileSize());
		}

		if (readOnly) {
			holder.movieDeleteButton.setVisibility(View.GONE);
			holder.deleteButton.setVisibility(View.GONE);
			holder.handle.setVisibility(View.GONE);
		} else {
			LayoutParams params = (LayoutParams) holder.textLayout.getLayoutParams();
			// Video rows hide the thumbnail and use their own delete button, with the text
			// centred; other rows show the handle and the normal delete button, with the text at
			// the top. A null item takes the non-video layout.
			if (item != null && item.fullScan) {
				holder.thumbnailLayout.setVisibility(View.GONE);
				holder.movieDeleteButton.setVisibility(View.VISIBLE);
				holder.deleteButton.setVisibility(View.GONE);
				holder.handle.setVisibility(View.GONE);
				params.gravity = Gravity.CENTER_VERTICAL;
				holder.textLayout.setLayoutParams(params);
			} else {
				holder.handle.setVisibility(View.VISIBLE);
				holder.deleteButton.setVisibility(View.VISIBLE);
				params.gravity = Gravity.TOP;
				holder.textLayout.setLayoutParams(params);
				holder.thumbnailLayout.setVisibility(View.VISIBLE);
				holder.movieDeleteButton.setVisibility(View.GONE);
			}

			// With confirmation on, both delete buttons share one listener that asks before
			// removing the item.
			if (confirmDeletion) {
				OnClickListener confirmListener = new OnClickListener() {

					@Override
					public void onClick(View v) {
						// confirm dialog, remove item
						((FileUploadActivity) context).showNotiDialog(
							R.string.reward_write_file_delete
							, R.string.cancel
							, new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									// do nothing
								}
							}
							, R.string.confirm
							, new OnClickListener() {

								@Override
								public void onClick(View v) {
									// Position is captured when the row is bound; if the list
									// shrinks before the dialog is confirmed, this removes
									// whatever item now holds that index or throws.
									removeItem(position);
								}
							});
					}
				};
				holder.deleteButton.setOnClickListener(confirmListener);
				holder.movieDeleteButton.setOnClickListener(confirmListener);
			} else {
				holder.deleteButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						removeItem(position);
					}
				});
				holder.movieDeleteButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						removeItem(position);
					}
				});
			}
		}

		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		// Every change, including each removal, reports the new count to the listener after the
		// list observers have been told.
		super.notifyDataSetChanged();

		if (listener != null) {
			listener.onCountChanged(getCount());
		}
	}

	/**
	 * 첨부파일 뷰홀더
	 */
	private class FileViewHolder {

		/**
		 * 썸네일
		 */
		private ImageView thumbnail;

		/**
		 * 썸네일 레이아웃
		 */
		private View thumbnailLayout;

		/**
		 * 텍스트1
		 */
		private TextView text1;

		/**
		 * 텍스트2
		 */
		private TextView text2;

		/**
		 * 삭제 버튼
		 */
		private View deleteButton;

		/**
		 * 핸들
		 */
		private View handle;

		/**
		 * 영화 삭제 버튼
		 */
		private View movieDeleteButton;

		/**
		 * 텍스트 레이아웃
		 */
		private LinearLayout textLayout;
	}
}
