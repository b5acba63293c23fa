// Stand-in for the simplifypermissions library's base activity (not served): an AppCompatActivity.
package me.anshulagarwal.simplifypermissions;

import android.support.v7.app.AppCompatActivity;

public class MarshmallowSupportActivity extends AppCompatActivity {
}
