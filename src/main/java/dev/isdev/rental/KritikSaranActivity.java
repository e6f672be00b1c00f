/*
 * Collects a sender name and a feedback text on one screen and sends them to the server as query
 * parameters of an HTTP GET on a background thread. onClick copies both fields into namaPengirim
 * and kritik, then starts sendKritik, whose doInBackground reads those fields and whose
 * onPostExecute parses the reply as JSON and shows an alert. On status 1 the inputs are cleared
 * and, five seconds later, this screen closes and SplashScreenActivity opens. The send button
 * reads "Mengirim..." while a request runs and goes back to "Kirim" on failure.
 */
package dev.isdev.rental;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import dev.isdev.util.Alert;
import dev.isdev.util.Constant;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

public class KritikSaranActivity extends AppCompatActivity
implements View.OnClickListener {

    public EditText nama,
                     saran;
    public Button   send;
    public int REQ = 0,
                REQ_CHECK = 0;

    /**
     * kritik and namaPengirim hold the values captured at click time, and the background task
     * reads them from here rather than from its arguments.
     */
    public String TAG = "KritikSaranActivity",
                   kritik = "",
                   namaPengirim = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kritik_saran);
        nama = findViewById(R.id.kritik_nama);
        saran = findViewById(R.id.kritik_text);
        send = findViewById(R.id.kritik_kirim);
        send.setOnClickListener(this);
    }
    public void setNama( String s) { namaPengirim = s;}
    public String getNama() { return namaPengirim; }

    public void setKritik( String s) { kritik = s;}
    public String getKritik() { return kritik; }

    @Override
    public void onBackPressed() {
        // Back closes this screen and opens the splash screen instead of returning to whatever was
        // below it.
        finish();
        startActivity(new Intent(this, SplashScreenActivity.class));
    }

    public class sendKritik extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {

        }

        @Override
        public String doInBackground(String... arg0) {
            HttpURLConnection conn = null;
            try {
                // Both values are URL-encoded as UTF-8, so spaces or an ampersand in the text stay
                // inside their parameter, for example "a&b" becomes "a%26b".
                URL url = new URL(Constant.Hostname + "kritik.php?nama=" +
                        URLEncoder.encode(namaPengirim, "utf-8")+ "&kritik=" +
                        URLEncoder.encode(kritik, "utf-8"));
                REQ = REQ_CHECK;
                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000); // milliseconds
                conn.setConnectTimeout(15000); // milliseconds
                // getResponseCode sends the request; a non-200 reply yields text such as "false :
                // 404", which is not JSON and so ends in the first failure alert of onPostExecute.
                int responseCode = conn.getResponseCode();

                if (responseCode != HttpURLConnection.HTTP_OK) {
                    return "false : "+responseCode;
                }else{
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    String line = "";

                    // only the first line of the response is used
                    while ((line = reader.readLine()) != null) {
                        // A reply whose JSON spans several lines is cut at the first line break
                        // and then fails to parse.
                        sb.append(line);
                        break;
                    }

                    reader.close();
                    return sb.toString();
                }
            } catch (Exception e) {
                // Errors come back as text instead of being thrown, so onPostExecute still runs
                // and resets the button through its parse-failure branch.
                return "Exception: " + e.getMessage();
            } finally {
                // Runs on every path, including both early returns above.
                if (conn != null) conn.disconnect();
            }

        }

        @Override
        public void onPostExecute(String result) {

            Log.d(TAG, "=== get response : "+result);
            JSONObject json = null;
            try {
                json = new JSONObject(result);
            } catch (Exception e) {
                new Alert(KritikSaranActivity.this).setTitle("Oops!").setMessage("Terjadi Kegagalan, Periksa Jaringan Internet Anda !").show();
                send.setText("Kirim");
                REQ = 0;
                return;
            }
            try {
                // A reply missing either "status" or "fullMessage" throws here and falls to the
                // catch below.
                int success = json.getInt("status");
                String msg = json.getString("fullMessage");

                if (success==1) {
                    new Alert(KritikSaranActivity.this).setTitle("Sukses").setMessage("Terimakasih, kritik dan saran anda sangat bermanfaat untuk pengembangan update selanjutnya").show();
                    nama.setText("");
                    saran.setText("");
                    // 5000 ms in steps of 1000 ms: onTick logs the remaining time about once a
                    // second, and onFinish leaves the screen after five seconds.
                    new CountDownTimer(5000, 1000) {

                        public void onTick(long millisUntilFinished) {
                            Log.d(TAG, "TIMER : "+millisUntilFinished);
                        }

                        public void onFinish() {
                            finish();
                            startActivity(new Intent(KritikSaranActivity.this, SplashScreenActivity.class));
                        }
                    }.start();
                }else {
                    new Alert(KritikSaranActivity.this).setTitle("Oops!").setMessage("Terjadi Kegagalan, Periksa Jaringan Internet Anda !").show();
                    send.setText("Kirim");
                }
            } catch (Exception e) {
                new Alert(KritikSaranActivity.this).setTitle("Oops!").setMessage("Terjadi Kegagalan, Periksa Jaringan Internet Anda !").show();
                send.setText("Kirim");
            }
            // The parse-failure branch resets REQ itself because it returns before this line.
            REQ = 0;
        }
    }

    @Override
    public void onClick(View view) {
        if (view == send) {
            // Sending is refused only when both fields are empty; if just one is filled, the other
            // is sent as an empty string.
            if (nama.getText().toString().equals("") && saran.getText().toString().equals("")) {
                Toast.makeText(this, "Isi Kritik dan saran !", Toast.LENGTH_LONG).show();
                return;
            }
            setNama(nama.getText().toString());
            setKritik(saran.getText().toString());
            send.setText("Mengirim...");
            // No arguments are passed; doInBackground ignores arg0 and uses the fields set just
            // above.
            new sendKritik().execute();
        }
    }
}
