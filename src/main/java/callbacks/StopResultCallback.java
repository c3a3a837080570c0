package callbacks;

import kotlinsupport.LambdaBase;

public abstract class StopResultCallback extends LambdaBase {
    public abstract void onStopped(String path);
}
