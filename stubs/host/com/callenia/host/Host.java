// The host's part: the README's start command runs this class. It starts the phone (backend
// stand-in, the app from its manifest, the launcher activity), then reads commands from standard
// input and prints the screen after each.
package com.callenia.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Host {

    private static final String HELP = "commands: show | tap ID [N] | tapin ID [N] | taptext TEXT | type ID TEXT | enter ID | swipe ID left|right|up|down | back | wait SECONDS"
            + " | wheel N STEPS | pick FILE SECONDS | shot FILE.png | launch | server LINE | wechat CODE | quit   (tap allow / tap deny answer a permission dialog)";

    @Test
    public void run() throws IOException {
        Phone phone = new Phone();
        System.out.println("server: " + phone.server.baseUrl());
        System.out.println(HELP);
        phone.launch();
        print(phone);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+", 3);
            if (words[0].isEmpty()) {
                continue;
            }
            try {
                if (!command(phone, words, line.trim())) {
                    return;
                }
            } catch (RuntimeException | AssertionError e) {
                System.out.println("! " + e);
            }
            print(phone);
        }
    }

    private static boolean command(Phone phone, String[] w, String line) throws IOException {
        switch (w[0]) {
            case "quit":
                return false;
            case "show":
                break;
            case "tap":
                if (w.length == 2 && phone.permissionRequest() != null && (w[1].equals("allow") || w[1].equals("deny"))) {
                    phone.answerPermissions(w[1].equals("allow"));
                } else {
                    phone.tap(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 0);
                }
                break;
            case "tapin":
                phone.tapIn(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 0);
                break;
            case "taptext":
                phone.tapText(line.substring("taptext".length()).trim());
                break;
            case "pick":
                phone.pick(new File(w[1]), w.length > 2 ? Integer.parseInt(w[2]) : 0);
                break;
            case "type":
                phone.type(w[1], w.length > 2 ? w[2] : "");
                break;
            case "swipe":
                phone.swipe(w[1], w.length > 2 ? w[2] : "left");
                break;
            case "enter":
                phone.enter(w[1]);
                break;
            case "back":
                phone.back();
                break;
            case "wait":
                phone.waitSeconds(Double.parseDouble(w[1]));
                break;
            case "launch":
                phone.launch();
                break;
            case "server":
                System.out.println(phone.server.command(line.substring("server".length())));
                break;
            case "wheel":
                phone.turn(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
                break;
            case "wechat":
                phone.weChatAuth(w[1]);
                break;
            case "shot":
                shot(phone, w[1]);
                break;
            default:
                System.out.println(HELP);
        }
        return true;
    }

    private static void shot(Phone phone, String file) throws IOException {
        View decor = phone.top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View window : phone.windows()) {
            int[] at = new int[2];
            window.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
            canvas.restore();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }

    private static void print(Phone phone) {
        for (String call : phone.calls()) {
            System.out.println("* call: " + call);
        }
        for (String message : phone.messages()) {
            System.out.println("* " + message);
        }
        System.out.println("---");
        System.out.print(phone.describe());
        System.out.println("---");
    }
}
