// Part of the stand-in for the app's real backend server: a refused call, replied as the envelope's code and msg.
package backend;

class Fail extends RuntimeException {
    final int code;

    Fail(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
