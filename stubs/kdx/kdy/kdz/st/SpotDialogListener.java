// Stand-in for the spot ad SDK's SpotDialogListener: the callbacks of a spot ad.
package kdx.kdy.kdz.st;

public interface SpotDialogListener {

    void onShowSuccess();

    void onShowFailed();

    void onSpotClosed();

    void onSpotClick(boolean isWebPage);
}
