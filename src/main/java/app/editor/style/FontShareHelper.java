/*
 * Shares a set of font files as one zip archive. shareFonts builds the archive inside
 * Single.create, emitting its path on success or the exception on failure. The chain then goes
 * through z, u and x before the subscriber turns the path into a file Uri and passes a one-element
 * list to startShareIntent. startShareIntent builds a send intent with a read grant and opens a
 * chooser.
 */
package app.editor.style;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.fendevan.core.font.FontHelper;
import com.fendevan.core.util.StoragePathUtils;
import com.fendevan.editorwidget.R;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.anim.ZipExtractor;
import logging.Logger;

/**
 * A helper class to share font.
 */

public class FontShareHelper
{

    private static void startShareIntent( Activity activity, ArrayList<Uri> uriList )
    {
        String intentAction;
        boolean shareMultiple = uriList.size() > 1;
        if( shareMultiple ) {
            intentAction = Intent.ACTION_SEND_MULTIPLE;
        } else {
            intentAction = Intent.ACTION_SEND;
        }
        Intent shareIntent = new Intent( intentAction );
        String temp = "audio/*";
        if( shareMultiple ) {
            shareIntent.setType( temp );
            shareIntent.putParcelableArrayListExtra( Intent.EXTRA_STREAM, uriList );
        } else {
            Uri u = uriList.get( 0 );

            String s = activity.getContentResolver().getType( u );
            if( s == null ) {
                s = StoragePathUtils.getMimeType( u.toString() );
            }
            if( s != null ) {
                temp = s;
            }
            Logger.d( "Only one file, type is %1$s, uri: %2$s", temp, u );

            shareIntent.setDataAndType( u, temp );
            shareIntent.putExtra( Intent.EXTRA_STREAM, u );
        }

        String extra = activity.getString( R.string.editor_share_fonts_title );
        shareIntent.putExtra( Intent.EXTRA_SUBJECT, extra );

        // The receiving app is granted read access to the Uri. EXTRA_SUBJECT and the chooser title
        // use the same string.
        shareIntent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION );
        activity.startActivity( Intent.createChooser( shareIntent, extra ) );
    }


    /**
     * The archive path is fixed, so each call overwrites the last archive. On failure, the error
     * subscriber prints the error and shows a short error toast.
     */
    @SuppressLint("CheckResult")
    public static void shareFonts( List<String> fileList, final Activity activity )
    {

        Single.create( emitter -> {
            try {
                // The old archive is deleted first so that zipFiles starts with no existing file.
                String outputPath = FontHelper.fontDir + File.separator + "Example_Font.zip";
                if( StoragePathUtils.fileExists( outputPath ) ) {
                    StoragePathUtils.deleteDirectory( outputPath );
                }


                ArrayList<File> files = new ArrayList<>();

                // Paths are wrapped as they are, without checking that the files exist.
                for( String item : fileList ) {
                    files.add( new File( item ) );
                }

                ZipExtractor.zipFiles( outputPath, files );
                emitter.onSuccess( outputPath );

            } catch( Exception e ) {
                e.printStackTrace();
                emitter.onError( e );
            }
        } )
                .z( Schedulers.c() )
                .u( AndroidSchedulers.mainThread() )
                .x( throwable -> null )
                .subscribe( res -> {
                    // Only one Uri is ever added, so startShareIntent always takes its single-file
                    // branch from here.
                    ArrayList<Uri> uriList = new ArrayList();
                    Uri fileUri = StoragePathUtils.getFileUriFromPath( (String)res );
                    uriList.add( fileUri );
                    startShareIntent( activity, uriList );
                }, throwable -> {
                    throwable.printStackTrace();
                    Toast.makeText( activity, R.string.error_toast, Toast.LENGTH_SHORT ).show();
                } );
    }
}
