package aims7.ityadi.com.lib;

import aims7.ityadi.com.utils.PrefMng;
import aims7.ityadi.com.utils.printerFactory;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.UUID;

/**
 * Prints on a Bluetooth printer in ESC/POS. The constructor connects to the printer at deviceAddr
 * (serial port profile) on a background thread; once connected it saves the printer, then calls
 * printContent on the main thread, where printStr and the others write to the printer. The link
 * is closed after printContent returns. If Bluetooth is off or the link fails, only printEnded is
 * called, and printSucc is false.
 */
public class WoosimPrnMng {

    /**
     * The standard Serial Port Profile UUID; the printer must offer SPP for connect to succeed.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    protected Context context;
    /**
     * Written on the connect thread and read on the main thread, hence volatile.
     */
    private volatile BluetoothSocket socket;
    private volatile OutputStream outputStream;
    private volatile boolean connected = false;

    public WoosimPrnMng(Context context, final String deviceAddr, final IPrintToPrinter printToPrinter) {
        this.context = context;
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BluetoothDevice device = adapter.getRemoteDevice(deviceAddr);
                    socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                    // connect blocks until the link is made or fails, which is why it runs off the
                    // main thread.
                    socket.connect();
                    outputStream = socket.getOutputStream();
                    connected = true;
                    printerFactory.savePrinter(WoosimPrnMng.this.context, deviceAddr);
                } catch (Exception e) {
                    Log.e("WoosimPrnMng", "connect " + deviceAddr + ": " + e);
                    releaseAllocations();
                }
                // Posted in both outcomes, so printContent and printEnded always run on the main
                // thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (connected) {
                            initPrinter();
                            printToPrinter.printContent(WoosimPrnMng.this);
                            // printContent must finish its writes before returning. Any write
                            // after this is dropped, since write checks connected.
                            releaseAllocations();
                        } else {
                            printToPrinter.printEnded(WoosimPrnMng.this);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * ESC @ resets the printer; ESC t selects the Woosim code table that the char mapper fills.
     */
    protected void initPrinter() {
        write(new byte[]{0x1B, 0x40, 0x1B, 0x74, (byte) PrefMng.getWoosimCodeTbl()});
    }

    /**
     * Prints each line of s. charSize 1 is normal, 2 double width and height; justification 0 is
     * left, 1 centre, 2 right.
     */
    public void printStr(String s, int charSize, int justification) {
        WCharMapperCT42 mapper = printerFactory.getActiveCharMapper(context);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bytes.write(0x1B);
        bytes.write(0x61);
        bytes.write(justification);
        bytes.write(0x1D);
        bytes.write(0x21);
        // GS ! 0x11 is double width and height; any charSize but 2 prints normal.
        bytes.write(charSize == 2 ? 0x11 : 0x00);
        // split drops trailing empty strings, so "a\n\n" prints one line, while "" prints one
        // newline.
        for (String line : s.split("\n")) {
            ArrayList<Integer> codes = mapper.getCodes(line);
            for (int code : codes) {
                // write(int) keeps only the low 8 bits, so a code above 255 is cut down.
                bytes.write(code);
            }
            bytes.write('\n');
        }
        write(bytes.toByteArray());
    }

    public void printNewLine() {
        write(new byte[]{'\n'});
    }

    /**
     * Prints the image file at path as a raster image size millimetres wide (8 dots a millimetre),
     * aligned "left", "center" or "right". A file that cannot be read prints nothing.
     */
    public void printBitmap(String path, int size, String align) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            Log.e("WoosimPrnMng", "no image at " + path);
            return;
        }
        // Worked example: size 48 gives 384 dots, and a 200 x 100 source scales to 384 x 192.
        int width = size * 8;
        int height = Math.max(1, source.getHeight() * width / source.getWidth());
        Bitmap bitmap = Bitmap.createScaledBitmap(source, width, height, true);
        // width is a multiple of 8, so this equals size and the x < width check below never skips
        // a dot.
        int widthBytes = (width + 7) / 8;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bytes.write(0x1B);
        bytes.write(0x61);
        bytes.write("center".equals(align) ? 1 : "right".equals(align) ? 2 : 0);
        // GS v 0: raster image, one bit a dot, a set bit prints black.
        bytes.write(0x1D);
        bytes.write(0x76);
        bytes.write(0x30);
        bytes.write(0);
        // Sizes go low byte first: a height of 300 is sent as 44, 1.
        bytes.write(widthBytes % 256);
        bytes.write(widthBytes / 256);
        bytes.write(height % 256);
        bytes.write(height / 256);
        for (int y = 0; y < height; y++) {
            for (int xByte = 0; xByte < widthBytes; xByte++) {
                int dots = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int x = xByte * 8 + bit;
                    if (x < width) {
                        int pixel = bitmap.getPixel(x, y);
                        // BT.601 luma weights in integers. White gives 255 and stays blank;
                        // anything below 128 prints.
                        int luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
                        // Mostly transparent pixels stay blank whatever their colour.
                        if (Color.alpha(pixel) > 127 && luminance < 128) {
                            // The highest bit is the leftmost dot of the byte.
                            dots |= 0x80 >> bit;
                        }
                    }
                }
                bytes.write(dots);
            }
        }
        write(bytes.toByteArray());
    }

    /**
     * True while the printer is connected and every write so far has gone through.
     */
    public boolean printSucc() {
        // Once printContent returns, releaseAllocations has cleared the flag, so check it inside
        // printContent.
        return connected;
    }

    /**
     * Closes the link to the printer.
     */
    public void releaseAllocations() {
        connected = false;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                Log.e("WoosimPrnMng", "close: " + e);
            }
        }
    }

    protected void write(byte[] bytes) {
        if (!connected) {
            return;
        }
        try {
            outputStream.write(bytes);
            outputStream.flush();
        } catch (IOException e) {
            Log.e("WoosimPrnMng", "write: " + e);
            // One failed write drops all later ones; the socket stays open until
            // releaseAllocations.
            connected = false;
        }
    }
}
