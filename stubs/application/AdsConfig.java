// Stand-in for the ad SDK's configuration object: stores what the application sets.
package application;

import java.util.ArrayList;
import java.util.List;

public class AdsConfig {
    private int mediationProvider;
    private boolean variant;
    private String resumeAdId = "";
    private List<String> testDevices = new ArrayList<>();
    private int environment;

    public void setMediationProvider(int mediationProvider) {
        this.mediationProvider = mediationProvider;
    }

    public void setVariant(boolean variant) {
        this.variant = variant;
    }

    public void setResumeAdId(String resumeAdId) {
        this.resumeAdId = resumeAdId;
    }

    public void setTestDevices(List<String> testDevices) {
        this.testDevices = testDevices == null ? new ArrayList<>() : new ArrayList<>(testDevices);
    }

    public void setEnvironment(int environment) {
        this.environment = environment;
    }

}
