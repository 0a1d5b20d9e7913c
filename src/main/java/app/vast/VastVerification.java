package app.vast;

import java.util.List;

/**
 * A VAST ad's verification entry.
 */
public interface VastVerification {
    List<VastResource> getResources();

    String getVendorKey();

    String getVerificationParameters();
}
