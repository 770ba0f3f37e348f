package net.garvotro.mobile.download;

import java.io.File;

public class FileDeleter {
	/**
	 * 파일 삭제
	 */
	public static boolean deleteFile(File file) {
		if(file == null){
			return false;
		}
		// The directory part is found by removing the name from the end of the path. Only that
		// last occurrence of the name is removed.
		String deletePath = file.getPath().substring(0, file.getPath().length() - file.getName().length());
		deleteRecursive(deletePath, file.getName());
		return true;
	}

	public static boolean deleteRecursive(String bathPath, String fileName) {
		File dir = new File(bathPath, fileName);
		if (dir.exists() == false) {
			return true; //already deleted
		}
		// Child directories are removed first, because a directory can only be deleted once it is
		// empty.
		if (dir.isDirectory()) {
			// listFiles can return null on an I/O error, and the loop does not check for that.
			File[] files = dir.listFiles();
			for (File f : files) {
				if (f.isDirectory()) {
					deleteRecursive(f.getPath().substring(0, f.getPath().length() - f.getName().length()), f.getName());
				} else {
					f.delete();
				}
			}
			dir.delete();
		} else {
			dir.delete();
		}
		return true;
	}
}
