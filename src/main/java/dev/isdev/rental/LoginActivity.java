/*
 * Login screen: the button checks the typed username and password through UserDbAdapter.Login and
 * either moves on to HomeActivity or stays with an error toast.
 */
package dev.isdev.rental;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import dev.isdev.database.UserDbAdapter;

/**
 * Checks username and password against tbuser, then opens HomeActivity.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    public EditText username, password;
    public Button login;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        username = findViewById(R.id.login_username);
        password = findViewById(R.id.login_password);
        login = findViewById(R.id.but_login);
        login.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (new UserDbAdapter(this).Login(username.getText().toString(), password.getText().toString())) {
            // Finishing first takes the login screen off the back stack, so Back from HomeActivity
            // does not return here.
            finish();
            startActivity(new Intent(this, HomeActivity.class));
        } else {
            // Wrong input leaves both fields as typed, so the user can correct them.
            Toast.makeText(this, "Username atau password salah !", Toast.LENGTH_LONG).show();
        }
    }
}
