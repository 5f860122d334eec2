/*
 * Shows a list of Host records as rows, each filling three text views with the host's IP, MAC and
 * vendor. The adapter reads its public devices list directly, so a caller that appends to that
 * list must also tell the adapter which position changed before the new row appears.
 */
package app.devices.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import lan.scan.Host;

import com.eldario.wifigenie.R;

import java.util.List;

public class ConnectedDevicesAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference: the constructor stores the given list itself, and callers append hosts to
     * this same list.
     */
    public List<Host> devices;

    public ConnectedDevicesAdapter(List<Host> devices){
        this.devices = devices;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.layout_connected_devices_list_item, parent, false);
        return new DeviceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeviceViewHolder deviceViewHolder = (DeviceViewHolder)holder;

        // position must be a valid index into devices, whose size getItemCount reports.
        Host host = devices.get(position);
        deviceViewHolder.ipView.setText(host.getIp());
        deviceViewHolder.macView.setText(host.getMac());
        deviceViewHolder.vendorView.setText(host.getVendor());
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public class DeviceViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView ipView, macView, vendorView;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            // Each ID must exist in the inflated row layout, or the field stays null and binding
            // fails.
            ipView = itemView.findViewById(R.id.tvConnectDeviceIP);
            macView = itemView.findViewById(R.id.tvConnectDeviceMac);
            vendorView = itemView.findViewById(R.id.tvConnectDeviceManufacturer);
        }
    }
}
