/*
 * Robolectric tests check that PhotoRequestFactory builds Graph API POST requests to
 * me/staging_resources carrying the photo as a "file" parameter with the image/png type. uploaded
 * checks these common parts and returns the parameter so that each test can check its resource. A
 * File becomes a ParcelFileDescriptor and a content Uri is passed through as the same object; a
 * deleted file throws FileNotFoundException and an https Uri throws FacebookException. The token
 * and callback arguments are null throughout.
 */
package facebook.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileNotFoundException;

@RunWith(RobolectricTestRunner.class)
public class PhotoRequestFactoryTest {

    private static GraphRequest.ParcelableResourceWithMimeType<?> uploaded(GraphRequest request) {
        assertEquals(HttpMethod.POST, request.getHttpMethod());
        assertEquals("me/staging_resources", request.getGraphPath());
        GraphRequest.ParcelableResourceWithMimeType<?> file = request.getParameters().getParcelable("file");
        assertEquals("image/png", file.getMimeType());
        return file;
    }

    @Test
    public void fileUploadPostsTheOpenedFileAndRefusesAMissingOne() throws Exception {
        File image = File.createTempFile("photo", ".png");
        assertTrue(uploaded(PhotoRequestFactory.createFileUploadRequest(null, image, null)).getResource() instanceof ParcelFileDescriptor);
        // The temporary file is deleted here so that the second call meets a missing file and must
        // throw FileNotFoundException.
        assertTrue(image.delete());
        assertThrows(FileNotFoundException.class, () -> PhotoRequestFactory.createFileUploadRequest(null, image, null));
    }

    @Test
    public void uriUploadTakesFileAndContentUrisOnly() throws Exception {
        File image = File.createTempFile("photo", ".png");
        // A file Uri is opened into a descriptor just as a File is.
        assertTrue(uploaded(PhotoRequestFactory.createUriUploadRequest(null, Uri.fromFile(image), null)).getResource() instanceof ParcelFileDescriptor);
        Uri content = Uri.parse("content://media/external/images/1");
        // assertSame: the content Uri object itself is the resource and is not opened.
        assertSame(content, uploaded(PhotoRequestFactory.createUriUploadRequest(null, content, null)).getResource());
        assertThrows(FacebookException.class,
                () -> PhotoRequestFactory.createUriUploadRequest(null, Uri.parse("https://example.com/a.png"), null));
    }
}
