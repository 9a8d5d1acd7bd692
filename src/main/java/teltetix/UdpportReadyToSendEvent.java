package teltetix;

import java.util.EventObject;

public class UdpportReadyToSendEvent extends EventObject
{
  public UdpportReadyToSendEvent(Object app_object_param) {
    super(app_object_param);
  }

}
