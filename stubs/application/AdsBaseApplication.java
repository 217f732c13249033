// Stand-in for the ad SDK's base Application: a plain Application holding the ad configuration and
// the test device list that the app fills in.
package application;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class AdsBaseApplication extends Application {
    public AdsConfig adsConfig = new AdsConfig();
    public List<String> testDevices = new ArrayList<>();
}
