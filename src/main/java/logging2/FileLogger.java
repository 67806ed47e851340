/*
 * Appends text lines to a file in append mode, creating the file and any missing parent
 * directories on open. Each write adds a line break and flushes. Close resets all state, and a
 * failed open closes itself and returns false.
 */
package logging2;

import app.core.Logger;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

public class FileLogger extends LogWriter {	
	private String fileName;
	private File file;
	private BufferedWriter writer;
	
	public FileLogger() {
	}

	// line 不需要加换行符
	@Override
	public void write(String line) {
	    // Any failure, including a write before open, is caught and only logged at verbose level,
	    // so callers never see it.
	    try {		    
	    	writer.write(line);
	    	writer.newLine();
	    	writer.flush();
	    } catch (Exception ex) {
	    	Logger.getInstance().logVerbose("append log failed: " + ex.getMessage());
	    }
	}
			
	@Override
	public boolean close() {			
		if (writer != null) {
			try{
				writer.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		writer = null;
		fileName = null;
		file = null;
		return true;
	}
	
	@Override
	public File getFile() {
		return file;
	}

	@Override
	public String getFileName() {
		return fileName;
	}

	@Override
	public boolean isOpen() {			
		// Also false once the file has been deleted from disk while the writer is still held.
		return writer != null && file.exists();
	}
	
	@Override
	public boolean open(File file) {
		this.fileName = file.getName();
		this.file = file;
		
		boolean firstTime = false;
					
		if (!file.exists()) {
			try {
				File dir = this.file.getParentFile();
				if (!dir.exists()) {
					dir.mkdirs();
				}
				
				file.createNewFile();
				firstTime = true;
			} catch (Exception e){
				e.printStackTrace();
				close();
				return false;
			} 
		}
								
		try {
			writer = new BufferedWriter(new FileWriter(file, true));
			
			// The hook runs only when this call created the file, and only after the writer is
			// ready.
			if (firstTime) {
				onFileCreated(file);
			}	
			
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			close();
			return false;
		}		
	}
	
	public void onFileCreated(File file) {
	}
}
