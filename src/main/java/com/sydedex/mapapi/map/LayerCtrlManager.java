/*
 * Routes layer-control calls to the layer manager of a LayerRegistry that setRegistry supplies.
 * setLayerUpdateTime turns a refresh interval in seconds into each named layer's obsolete time.
 * For grid layers it also sets the tile-cache expiry, and it reschedules the map view's periodic
 * refresh task. The other methods look up layers or forward calls by layer name.
 */
package com.sydedex.mapapi.map;

public class LayerCtrlManager{
    private LayerRegistry registry = null;

    void setRegistry(LayerRegistry registry) {
        this.registry = registry;
    }

    public void setLayerUpdateTime(String layerName, int updateTime) {

        if (registry == null || registry.layerManager.layers == null) {

            return;
        }
        int layerCount = getLayerCount();

        for (int i = 0; i < layerCount; i++) {

            Layer layer = (Layer) registry.layerManager.layers.get(i);

            // A null name matches no layer, and the loop does not stop at a match, so every layer
            // with that name is updated.
            if (layerName == null
                    || !layerName.equals(layer.strLayerName)) {

                continue;
            }

            // Example: updateTime 5 gives lObsoleteTime 5000 ms and, after a further factor of
            // 1,000,000, expireNanos 5,000,000,000.
            layer.lObsoleteTime = updateTime * 1000L;

            // Layers flagged boGridOrVector are cast to GridLayer to reach their tile cache.
            if (layer.boGridOrVector) {
                GridLayer gl = (GridLayer) layer;

                gl.tileCache.expireNanos = layer.lObsoleteTime * 1000 * 1000L;
                                
            }

            if (registry.mapSurface != null) {
                MapView mapView = registry.mapSurface.getMapView();
                
                if (mapView != null) {
                    // Removing the pending task first leaves a single scheduled refresh, delayed
                    // by the new interval in milliseconds.
                    mapView.handler.removeCallbacks(mapView.refreshTask);
                    mapView.handler.postDelayed(mapView.refreshTask, updateTime * 1000);
                    mapView.refreshDelay = updateTime * 1000;
                }
            }
        }
    }

    public int getLayerCount() {
        if (registry == null) {
            return 0;
        }

        return registry.layerManager.layers.size();
    }


    public boolean setLayerActive(String layerName, boolean vis) {
        return registry.layerManager.setLayerActive(layerName, vis);
    }


    public boolean addLayer(LayerPropertys layerPropertys) {
        return registry.layerManager.addLayer(layerPropertys);
    }


    public boolean bringCoverLayerFront(String layerName) {
        // An empty name returns false before the layer manager is consulted; true moves the layer
        // to the front, false to the back.
        if (layerName.equals("")) {
            return false;
        }

        return registry.layerManager.moveCoverLayer(layerName, true);
    }

   
    public boolean bringCoverLayerBack(String layerName) {
        if (layerName.equals("")) {
            return false;
        }

        return registry.layerManager.moveCoverLayer(layerName, false);
    }

    
    public boolean removeLayer(String layerName) {
        return registry.layerManager.removeLayer(layerName);
    }

    
    public LayerPropertys getLayerPropertys(String layername) {
        LayerPropertys layerPropertys = null;

        // Returns null when the registry or layer list is missing, the list is empty, or no layer
        // has that name.
        if (registry != null && registry.layerManager.layers != null) {
            int nSize = registry.layerManager.layers.size();

            if (nSize != 0) {
                for (int i = 0; i < nSize; i++) {
                    Layer layer = (Layer) registry.layerManager.layers.get(i);

                    // the last matching layer wins
                    if ((layer != null)
                            && (layer.strLayerName.equals(layername))) {
                        layerPropertys = layer.getPropertys();
                    }
                }
            }
        }

        return layerPropertys;
    }
}
